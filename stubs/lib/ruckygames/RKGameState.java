// Stand-in for the maker's library lib.ruckygames (not to be had), written from its callers here.
package lib.ruckygames;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Color;

import ralvira.framework.Game;
import ralvira.framework.Input.TouchEvent;
import ralvira.framework.Screen;
import ralvira.framework.impl.GLGame;
import ralvira.framework.impl.GLGraphics;

import com.eltemex.nonono.gDat;

/**
 * A screen of the game: runs updateEx once an update unless a wait or a fade runs, and draws
 * renderEx over its background with the fade on top.
 */
public abstract class RKGameState extends Screen {
	public GLGame glGame;
	private int bgColor = Color.BLACK;
	private int wait = 0;
	private boolean tdown = false;
	private boolean ton = false;
	private float tx, ty;

	public RKGameState(Game game) {
		super(game);
		glGame = (GLGame) game;
	}

	/**
	 * hue: the background's hue in degrees, dark enough for the glyphs to read.
	 */
	public RKGameState(Game game, int hue) {
		this(game);
		bgColor = Color.HSVToColor(new float[] { hue, 0.7f, 0.3f });
	}

	public abstract void updateEx();

	public abstract void renderEx(GL10 gl);

	@Override
	public void update(float deltaTime) {
		GLGraphics g = glGame.getGLGraphics();
		tdown = false;
		for (TouchEvent e : game.getInput().getTouchEvents()) {
			if (e.type == TouchEvent.TOUCH_DOWN) tdown = true;
			tx = e.x * g.getWidth() / (float) g.getDisplayWidth();
			ty = e.y * g.getHeight() / (float) g.getDisplayHeight();
		}
		ton = game.getInput().isTouchDown();

		// Fading out counts down to the change of screen, fading in counts up to 0.
		if (RKLib.fade > 0) {
			if (--RKLib.fade == 0) {
				RKLib.fade = -RKLib.FADE;
				gDat.chgState(game);
			}
			return;
		}
		if (RKLib.fade < 0) {
			RKLib.fade++;
			return;
		}
		if (wait > 0) {
			wait--;
			return;
		}
		updateEx();
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGame.getGLGraphics().getGL();
		gl.glClearColor(Color.red(bgColor) / 255.f, Color.green(bgColor) / 255.f, Color.blue(bgColor) / 255.f, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		renderEx(gl);
		if (RKLib.fade != 0)
			RKGraphic.fill(new CColor(0, 0, 0, RKLib.fade > 0 ? 1 - RKLib.fade / (float) RKLib.FADE : -RKLib.fade / (float) RKLib.FADE));
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backpush() {
	}

	/**
	 * A finger went down since the last update.
	 */
	public boolean touchDown() {
		return tdown;
	}

	/**
	 * A finger is down.
	 */
	public boolean touchOn() {
		return ton;
	}

	/**
	 * The touch point lies in r (logical coordinates).
	 */
	public boolean touchCheck(CRect r) {
		return r.x <= tx && tx < r.x + r.w && r.y <= ty && ty < r.y + r.h;
	}

	/**
	 * Skips updateEx for the next n updates.
	 */
	public void waitSet(int n) {
		wait = n;
	}
}
