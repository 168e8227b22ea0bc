// Stand-in for the maker's library lib.ruckygames (not to be had), written from its callers here.
package lib.ruckygames;

import android.os.Bundle;
import android.view.KeyEvent;

import ralvira.framework.impl.GLGame;

/**
 * The game's activity: hands its graphics to RKGraphic and the back key to backPush().
 */
public abstract class RKGameActivity extends GLGame {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RKGraphic.glGraphics = getGLGraphics();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPush();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public abstract void backPush();
}
