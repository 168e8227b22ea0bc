/*
 * Reports whether a finger is down now, and hands over queued touch events.
 */
package ralvira.framework;

import java.util.List;

public interface Input {
    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        /**
         * One of the three codes above.
         */
        public int type;
        public int x, y;
    }

    public boolean isTouchDown();

    /**
     * The touches since the last call, oldest first.
     */
    public List<TouchEvent> getTouchEvents();
}
