// Stand-in for the device's OpenGL ES and its GL thread (a device and a renderer are not rebuilt).
// Under Robolectric no surface is ever created, so the GLSurfaceView's own thread idles for good;
// this plays it: onSurfaceCreated once a surface, onDrawFrame once a frame, on a GL10 that draws
// nothing and hands out texture ids.
package devicegl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;

public class DeviceGL implements InvocationHandler {
    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
    /** Texture ids handed out so far. */
    public int textures = 0;
    private final GLSurfaceView.Renderer renderer;
    private volatile boolean running;

    public DeviceGL(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("glGenTextures"))
            for (int i = 0; i < (Integer) args[0]; i++)
                ((int[]) args[1])[(Integer) args[2] + i] = ++textures;
        return null;
    }

    /** A new surface. */
    public void surface() {
        renderer.onSurfaceCreated(gl, null);
    }

    /** n frames, on the calling thread. */
    public void frames(int n) {
        while (n-- > 0)
            renderer.onDrawFrame(gl);
    }

    /** Frames go on on a thread of their own, 60 a second, while task runs, as the device's GL thread does. */
    public void framesDuring(Runnable task) throws InterruptedException {
        running = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    frames(1);
                    try {
                        Thread.sleep(1000 / 60);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        thread.start();
        try {
            task.run();
        } finally {
            running = false;
            thread.join();
        }
    }
}
