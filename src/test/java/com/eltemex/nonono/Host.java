package com.eltemex.nonono;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.os.Looper;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import devicegl.DeviceGL;
import lib.ruckygames.CPoint;
import ralvira.framework.gl.TextureRegion;
import ralvira.framework.impl.GLGraphics;

/**
 * Starts NononoActivity under Robolectric with the stand-in GL, and plays it as a user would:
 * frames, taps on the GL view. Keeps the sprites of the last frame.
 */
class Host {
	static class Draw {
		float x, y, u, v, r, g, b;
		boolean mirrored;
	}

	final ActivityController<NononoActivity> controller = Robolectric.buildActivity(NononoActivity.class).setup();
	final NononoActivity activity = controller.get();
	final List<Draw> draws = new ArrayList<Draw>();
	private FloatBuffer pointer;
	private float[] color = new float[3];
	final DeviceGL device = new DeviceGL(activity) {
		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			switch (method.getName()) {
			case "glClear": draws.clear(); break;
			case "glTexCoordPointer": pointer = (FloatBuffer) args[3]; break;
			case "glColor4f": for (int i = 0; i < 3; i++) color[i] = (Float) args[i]; break;
			case "glDrawArrays":
				Draw d = new Draw();
				d.x = (pointer.get(0) + pointer.get(4)) / 2;
				d.y = (pointer.get(1) + pointer.get(9)) / 2;
				d.u = Math.min(pointer.get(2), pointer.get(6));
				d.v = pointer.get(3);
				d.mirrored = pointer.get(2) > pointer.get(6);
				d.r = color[0]; d.g = color[1]; d.b = color[2];
				draws.add(d);
			}
			return super.invoke(proxy, method, args);
		}
	};

	/** Starts to the main menu. */
	Host() {
		this(true);
	}

	Host(boolean menu) {
		if (!menu) return;
		device.surface();
		until(MainMenuScreen.class);
	}

	/** Runs frames until a new screen, a t, is current, then those of its fade-in. */
	<T> T until(Class<T> t) {
		Object from = activity.getCurrentScreen();
		for (int i = 0; i < 3000 && (!t.isInstance(activity.getCurrentScreen()) || activity.getCurrentScreen() == from); i++)
			device.frames(1);
		assertTrue(t.getSimpleName(), t.isInstance(activity.getCurrentScreen()) && activity.getCurrentScreen() != from);
		device.frames(20);
		return t.cast(activity.getCurrentScreen());
	}

	/** A tap at a design point, and the frame that sees it. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		device.frames(1);
	}

	void touch(int action, float x, float y) {
		GLGraphics g = activity.getGLGraphics();
		CPoint p = CPoint.center(x, y);
		activity.findViewById(R.id.glSurface).dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				p.x * g.getDisplayWidth() / g.getWidth(), p.y * g.getDisplayHeight() / g.getHeight(), 0));
	}

	/** The sprite drawn last whose centre is the design point, or null. */
	Draw drawnAt(float x, float y) {
		CPoint p = CPoint.center(x, y);
		Draw found = null;
		for (Draw d : draws)
			if (Math.abs(d.x - p.x) < 0.5f && Math.abs(d.y - p.y) < 0.5f) found = d;
		return found;
	}

	/** Whether the sprite drawn last at the design point is of region r. */
	boolean shows(float x, float y, TextureRegion r) {
		Draw d = drawnAt(x, y);
		return d != null && d.u == Math.min(r.u1, r.u2) && d.v == r.v1;
	}

	/** Runs what was posted to the UI thread (the ad calls post from threads of their own) until c holds. */
	boolean ui(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 400 && !c.getAsBoolean(); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return c.getAsBoolean();
	}
}
