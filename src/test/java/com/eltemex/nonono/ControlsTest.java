/*
 * Checks the controls outside play by driving NononoActivity through Host. It covers the options
 * menu's sound switch and link, the back key from each screen the menu opens, and the row of icons
 * at design y 408. Opened links are read from the intents that the activity starts.
 */
package com.eltemex.nonono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import lib.ruckygames.RKLib;
import ralvira.framework.Screen;

/**
 * The options menu, the back key, the other apps' icons and the Rucky mark.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	private final Host h = new Host();

	/**
	 * Takes the next activity started, if any, and requires it to be a VIEW intent whose data is
	 * the link.
	 */
	private Uri opened() {
		Intent intent = shadowOf(h.activity).getNextStartedActivity();
		if (intent == null) return null;
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getData();
	}

	private String soundLabel() {
		RoboMenu menu = new RoboMenu(h.activity);
		// A new menu each time, so the title is whatever onPrepareOptionsMenu sets from the
		// current setting.
		h.activity.onPrepareOptionsMenu(menu);
		return menu.findItem(0).getTitle().toString();
	}

	private static void back(NononoActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void optionsMenuFlipsAndSavesTheSoundAndOpensMoreApps() {
		int[] played = { 0 };
		// Counts plays instead of making a sound, so the test can see whether a tap is heard.
		Assets.GSOUND_PI = volume -> played[0]++;
		assertEquals("Sound:On", soundLabel());
		shadowOf(h.activity).clickMenuItem(0);
		assertEquals("Sound:Off", soundLabel());
		// Set to true first, so only load, reading the saved file, can make it false.
		Settings.soundEnabled = true;
		Settings.load();
		assertFalse("saved", Settings.soundEnabled);
		h.tap(28, 408);
		// With sound off the icon tap plays nothing; after switching back on, the same tap plays
		// once.
		assertEquals(0, played[0]);
		shadowOf(h.activity).clickMenuItem(0);
		h.tap(28, 408);
		assertEquals(1, played[0]);
		// Drains the two links the icon taps started, so the next read sees only the menu's link.
		opened();
		opened();
		shadowOf(h.activity).clickMenuItem(1);
		assertEquals(RKLib.url, opened());
	}

	@Test
	public void backGoesToTheMenuAndFromItFinishesButNotBeforeTheFirstSurface() {
		float[] buttons = { 176, 308, 352 };
		for (float y : buttons) {
			h.tap(160, y);
			h.until(Screen.class);
			back(h.activity);
			h.until(MainMenuScreen.class);
		}
		assertFalse(h.activity.isFinishing());
		back(h.activity);
		assertTrue(h.activity.isFinishing());
		// This Host has no surface yet, and back there must not finish.
		Host early = new Host(false);
		back(early.activity);
		assertFalse(early.activity.isFinishing());
	}

	@Test
	public void otherAppsIconsOpenTheirStoreLinks() {
		String[] links = h.activity.getResources().getStringArray(R.array.rkapp_url);
		float[] xs = { 28, 72, 248, 292 };
		for (int i = 0; i < 4; i++) {
			h.tap(xs[i], 408);
			assertEquals(Uri.parse(links[i]), opened());
		}
		// x 50 lies between the first two icons and opens nothing.
		h.tap(50, 408);
		assertNull(opened());
	}

	@Test
	public void ruckyMarkOpensTheMakersPage() {
		h.tap(160, 408);
		assertEquals(RKLib.url, opened());
	}
}
