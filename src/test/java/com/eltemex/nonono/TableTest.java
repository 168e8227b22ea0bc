/*
 * Checks word select and the score table, both opened from the menu. Scores added through Settings
 * before opening decide what each screen draws, and drawn sprites are matched against texture
 * regions at design points.
 */
package com.eltemex.nonono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Word select and the score table, from the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class TableTest {
	private final Host h = new Host();

	@Test
	public void wordSelectPicksByTapOrDragShowsItsBestAndPlaysIt() {
		// Gives word 24 a best level of 7 in mode 0.
		Settings.addScore(0, 100, 7, 24);
		h.tap(160, 308);
		WordseleScreen w = h.until(WordseleScreen.class);
		h.tap(240, 448);
		h.device.frames(30);
		// Start does nothing until a word is picked.
		assertSame("Start with no word does nothing", w, h.activity.getCurrentScreen());
		h.tap(16, 80);
		assertTrue(h.shows(160, 448, Assets.MjpartsReg(0)));
		// A picked word is drawn with green 0.
		assertEquals("drawn red", 0, h.drawnAt(16, 80).g, 0);
		h.touch(MotionEvent.ACTION_DOWN, 48, 80);
		h.device.frames(1);
		// A drag picks the word under the point where the finger lifts.
		h.touch(MotionEvent.ACTION_MOVE, 144, 208);
		h.device.frames(1);
		h.touch(MotionEvent.ACTION_UP, 144, 208);
		h.device.frames(1);
		assertTrue("word 24 picked", h.shows(160, 448, Assets.MjpartsReg(24)));
		// The best level is shown as a digit beside the word.
		assertTrue("its best level", h.shows(96, 456, Assets.GpartsReg(Assets.PTS_NUM + 7)));
		h.tap(240, 448);
		GameScreen g = h.until(GameScreen.class);
		assertEquals(0, gDat.mode);
		// Start plays mode 0 with the picked word.
		assertEquals(24, g.wdst);
		h.activity.backPush();
		h.until(MainMenuScreen.class);
		h.tap(160, 308);
		h.until(WordseleScreen.class);
		// A tap at the top centre returns to the menu.
		h.tap(160, 16);
		h.until(MainMenuScreen.class);
	}

	@Test
	public void scoreTableListsEachModeBestFirstAndItsArrowsCycle() {
		Settings.addScore(1, 300, 2, 5);
		Settings.addScore(1, 500, 3, 6);
		Settings.addScore(0, 200, 4, 24);
		h.tap(160, 352);
		h.until(ScoreScreen.class);
		// The table opens on mode 0, which has a word column.
		assertTrue("the word of a one-word game", h.shows(288, 96, Assets.MjpartsReg(24)));
		h.tap(272, 444);
		h.device.frames(4);
		assertTrue(h.shows(160, 448, Assets.GpartsReg(Assets.PTS_NORMAL)));
		// Rows are sorted best first, shown here by their leading digits.
		assertTrue("rank 1: 500", h.shows(116, 96, Assets.GpartsReg(Assets.PTS_NUM + 5)));
		assertTrue("rank 2: 300", h.shows(116, 128, Assets.GpartsReg(Assets.PTS_NUM + 3)));
		assertTrue("rank 2's level", h.shows(240, 128, Assets.GpartsReg(Assets.PTS_NUM + 2)));
		// The normal table has no word column.
		assertNull(h.drawnAt(288, 96));
		h.tap(48, 444);
		h.device.frames(4);
		// Two left taps from normal wrap round to hard, which has no scores, so nothing is drawn
		// in its first row.
		h.tap(48, 444);
		h.device.frames(4);
		assertTrue(h.shows(160, 448, Assets.GpartsReg(Assets.PTS_HARD)));
		// An empty table draws no rows.
		assertNull(h.drawnAt(32, 96));
		h.tap(160, 16);
		h.until(MainMenuScreen.class);
	}
}
