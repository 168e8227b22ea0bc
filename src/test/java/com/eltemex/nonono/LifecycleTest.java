/*
 * Checks what survives a restart and what pause and resume keep. Saved data is written, the
 * in-memory copy is reset with dataInit, and a new Host reads the file back. Pause runs on the UI
 * thread while frames run on a separate thread, because onPause waits for the GL thread.
 */
package com.eltemex.nonono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Saved data across a restart, and pause and resume.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	@Test
	public void savedDataComesBackAfterARestart() {
		Host h = new Host();
		// Mode 0 scores 500 at level 3 with word 24; mode 2 scores 90 at level 1.
		Settings.addScoreSave(0, 500, 3, 24);
		Settings.addScoreSave(2, 90, 1, 7);
		shadowOf(h.activity).clickMenuItem(0);
		// Clears memory so the values checked next can only come from the file.
		Settings.dataInit();
		new Host();
		assertFalse(Settings.soundEnabled);
		assertEquals(500, Settings.getScore(0, 0));
		assertEquals(24, Settings.getWord(0, 0));
		assertEquals(90, Settings.getScore(2, 0));
		// Word 24's best level, 3, is kept apart from its mode.
		assertEquals(3, Settings.getScWord(24));
		assertEquals(1, Settings.getOther(Settings.OTHERD_PLAY + 2));
	}

	@Test
	public void aDamagedFileStartsClean() throws IOException {
		Host h = new Host();
		Settings.addScoreSave(0, 500, 3, 24);
		shadowOf(h.activity).clickMenuItem(0);
		// A file whose third line is not a number.
		try (OutputStream out = h.activity.openFileOutput(".dat", 0)) {
			out.write("false\n500\nx\n".getBytes());
		}
		new Host();
		assertTrue(Settings.soundEnabled);
		// Every value falls back to its default: sound on, no score, and level 0.
		assertEquals(-1, Settings.getScore(0, 0));
		assertEquals(0, Settings.getScWord(24));
	}

	@Test
	public void pauseWaitsForTheGLThreadAndResumeReloadsTexturesOnTheSameScreen() throws InterruptedException {
		Host h = new Host();
		h.tap(160, 176);
		GameScreen g = h.until(GameScreen.class);
		// controller.pause blocks until the GL thread has seen it, so frames must keep running
		// meanwhile.
		h.device.framesDuring(() -> h.controller.pause());
		int time = g.gm_time;
		h.device.frames(10);
		// While paused, frames do not advance the clock.
		assertEquals("paused", time, g.gm_time);
		int textures = h.device.textures;
		h.controller.resume();
		h.device.surface();
		// The new surface uploads three textures again, and the game screen survives.
		assertEquals("gmparts, mojidata and the icons reloaded", textures + 3, h.device.textures);
		assertSame(g, h.activity.getCurrentScreen());
		h.device.frames(10);
		assertEquals(time - 10, g.gm_time);
	}

	@Test
	public void aPauseBeforeTheFirstSurfaceStillBuildsTheStartScreen() {
		Host h = new Host(false);
		// The UI thread's onPause waits for this test thread, which plays the GL thread.
		Thread ui = new Thread(() -> h.activity.onPause());
		ui.setDaemon(true);
		ui.start();
		while (ui.getState() != Thread.State.WAITING) Thread.yield();
		h.device.surface();
		while (ui.isAlive()) h.device.frames(1);
		// A second surface after the pause still builds the start screen and leads to the menu.
		h.device.surface();
		h.until(MainMenuScreen.class);
	}
}
