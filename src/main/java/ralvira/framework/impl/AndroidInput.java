/*
 * Collects the view's touches and hands them over in batches. onTouch appends scaled events and
 * tracks whether a finger is down, while getTouchEvents hands over the whole list and starts a new
 * one. Both sides hold this object's lock, so a list is never written after it is handed out.
 */
package ralvira.framework.impl;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import ralvira.framework.Input;

/**
 * Keeps the view's touches, in pixels times the scales, until the game asks for them.
 */
public class AndroidInput implements Input, OnTouchListener {
    List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    boolean isTouched;
    float scaleX, scaleY;

    public AndroidInput(Context context, View view, float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The same lock as the synchronized getters, so an event never lands in a list that was
        // already returned.
        synchronized (this) {
            TouchEvent touchEvent = new TouchEvent();
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchEvent.type = TouchEvent.TOUCH_DOWN;
                isTouched = true;
                break;
            case MotionEvent.ACTION_MOVE:
                touchEvent.type = TouchEvent.TOUCH_DRAGGED;
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture ends the touch like a lift, so isTouched does not stay true.
            case MotionEvent.ACTION_CANCEL:
                touchEvent.type = TouchEvent.TOUCH_UP;
                isTouched = false;
                break;
            default:
                // Other actions, such as extra pointers, are consumed but not queued.
                return true;
            }
            // Pixels are multiplied by the scale and truncated: with scaleX 0.5, x 481 gives 240.
            touchEvent.x = (int) (event.getX() * scaleX);
            touchEvent.y = (int) (event.getY() * scaleY);
            touchEvents.add(touchEvent);
            return true;
        }
    }

    @Override
    public synchronized boolean isTouchDown() {
        return isTouched;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> events = touchEvents;
        // The caller owns the old list; later touches go to the new one.
        touchEvents = new ArrayList<TouchEvent>();
        return events;
    }
}
