/*
 * Plays the three modes from the menu through to the result and checks the rules behind them: grid
 * size, time limit, miss and hit adjustments to the clock, score, saving, pause and the ads shown
 * around play. Taps go to cell centres computed from the grid size, and frames are run one call
 * per update.
 */
package com.eltemex.nonono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import lib.ruckygames.CPoint;
import lib.ruckygames.RKLib;

/**
 * The three modes played from the menu to the result, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Host h = new Host();

	private GameScreen start(float menuY) {
		h.tap(160, menuY);
		return h.until(GameScreen.class);
	}

	/** Design centre of cell n, as GameScreen lays out its grid. */
	private static CPoint cell(GameScreen g, int n) {
		// The grid is centred in a 10 by 15 area of 32-unit cells: for a 5 by 5 grid, cell 0 is at
		// (96, 176) and cell 24 at (224, 304).
		return new CPoint((10 - g.mjw) * 16 + 16 + (n % g.mjw) * 32, (15 - g.mjh) * 16 + 16 + (n / g.mjw) * 32);
	}

	private void tapCell(GameScreen g, int n) {
		CPoint p = cell(g, n);
		h.tap(p.x, p.y);
	}

	private int first(GameScreen g, int state) {
		int i = 0;
		while (g.mchk[i] != state) i++;
		return i;
	}

	/** Finds every target, then runs the result's 20 updates into the next question. */
	private void clear(GameScreen g) {
		for (int i = 0; i < g.mjw * g.mjh; i++)
			if (g.mchk[i] == 1) tapCell(g, i);
		assertEquals(GameScreen.GSTATE_RESW, g.gstate);
		h.device.frames(23);
		assertEquals(GameScreen.GSTATE_CHK, g.gstate);
	}

	/** Lets the time run out, through the end's wait into the result. */
	private void timeOut(GameScreen g) {
		// gm_time frames use up the clock, gfps frames cover the end's wait, and one more frame
		// reaches the exit state.
		h.device.frames(g.gm_time + RKLib.gfps + 1);
		assertEquals(GameScreen.GSTATE_EXIT, g.gstate);
	}

	private static void assertGrid(GameScreen g, int w, int h) {
		assertEquals("width", w, g.mjw);
		assertEquals("height", h, g.mjh);
	}

	private static void assertFullGridAnd3s(GameScreen g) {
		assertGrid(g, 10, 15);
		// The limit is three seconds' worth of frames.
		assertEquals(3 * RKLib.gfps, g.timmax);
	}

	private int interstitials() {
		// Each interstitial that is shown logs one line under this tag.
		return ShadowLog.getLogsForTag("Ads").size();
	}

	@Test
	public void oneWordGame() {
		GameScreen g = start(176);
		assertEquals(0, gDat.mode);
		assertGrid(g, 5, 5);
		for (int i = 0; i < 25; i++) {
			CPoint p = cell(g, i);
			Host.Draw d = h.drawnAt(p.x, p.y);
			// Only target cells are drawn mirrored, and every cell shows the chosen word's part.
			assertEquals("cell " + i, g.mchk[i] == 1, d.mirrored);
			assertTrue(h.shows(p.x, p.y, Assets.MjpartsReg(g.wdst)));
		}
		int t = g.gm_time;
		tapCell(g, first(g, 0));
		// The tap's frame takes 1, and the miss takes a fifth of the limit: a limit of 300 would
		// leave t minus 61.
		assertEquals("a miss costs a fifth", t - 1 - g.timmax / 5, g.gm_time);
		t = g.gm_time;
		int target = first(g, 1);
		tapCell(g, target);
		assertEquals(2, g.mchk[target]);
		// The score is the time used so far times the question number.
		assertEquals((g.timmax - (t - 1)) * g.qnum, g.score);
		assertEquals(GameScreen.GSTATE_RESW, g.gstate);
		h.device.frames(23);
		assertEquals(2, g.qnum);
		// At question 2 the grid gains a column before any row.
		assertGrid(g, 6, 5);
		h.device.frames(g.gm_time);
		assertEquals(GameScreen.GSTATE_END, g.gstate);
	}

	@Test
	public void normalGameTakesANewWordEachQuestion() {
		GameScreen g = start(220);
		assertEquals(1, gDat.mode);
		assertGrid(g, 5, 10);
		Set<Integer> words = new HashSet<Integer>();
		for (int q = 0; q < 4; q++) {
			words.add(g.wdst);
			clear(g);
		}
		// Over four questions more than one word appears.
		assertTrue(words.size() > 1);
	}

	@Test
	public void hardGameHasTheFullGridAndThreeSeconds() {
		GameScreen g = start(264);
		assertEquals(2, gDat.mode);
		assertFullGridAnd3s(g);
		clear(g);
		// The hard mode keeps the full grid and the three-second limit after a question.
		assertFullGridAnd3s(g);
	}

	@Test
	public void aTapBetweenQuestionsPauses() {
		GameScreen g = start(176);
		tapCell(g, first(g, 1));
		h.device.frames(5);
		h.tap(160, 240);
		// A tap during the result sets resw to -1, and the result then stays on screen with the
		// pause button shown.
		assertEquals(-1, g.resw);
		h.device.frames(30);
		assertEquals(GameScreen.GSTATE_RESW, g.gstate);
		assertTrue(h.shows(160, 210, Assets.GpartsReg(Assets.PTS_BPAUSE)));
		h.tap(160, 240);
		h.device.frames(23);
		assertEquals(2, g.qnum);
		assertEquals(GameScreen.GSTATE_CHK, g.gstate);
	}

	@Test
	public void resultSavesAndItsButtonsShowTheInterstitialOnThe1stAnd5thTap() throws InterruptedException {
		GameScreen g = start(220);
		clear(g);
		timeOut(g);
		assertTrue(g.score > 0);
		// The result saves the score, the question reached and the word for mode 1, in slot 0.
		assertEquals(g.score, Settings.getScore(1, 0));
		assertEquals(2, Settings.getLevel(1, 0));
		assertEquals(g.wdst, Settings.getWord(1, 0));
		int[] shown = { 1, 1, 1, 1, 2 };
		for (int tap = 0; tap < 4; tap++) {
			h.tap(160, 272);
			g = h.until(GameScreen.class);
			assertEquals(1, gDat.mode);
			final int expected = shown[tap];
			// Ads are posted from threads of their own, so the count is awaited before it is
			// checked.
			h.ui(() -> interstitials() == expected);
			assertEquals(expected, interstitials());
			timeOut(g);
		}
		// The fifth result-button tap leads back to the menu and shows the second interstitial.
		h.tap(160, 368);
		h.device.frames(16);
		h.tap(160, 320);
		h.until(MainMenuScreen.class);
		assertTrue(h.ui(() -> interstitials() == 2));
	}

	@Test
	public void bannerHidesInAGameAndShowsAtGameOverAndOnTheMenu() throws InterruptedException {
		View banner = h.activity.findViewById(R.id.adView);
		GameScreen g = start(264);
		// The banner is hidden during play and is shown again after back or game over.
		assertTrue(h.ui(() -> banner.getVisibility() == View.INVISIBLE));
		h.activity.backPush();
		h.until(MainMenuScreen.class);
		assertTrue(h.ui(() -> banner.getVisibility() == View.VISIBLE));
		g = start(264);
		assertTrue(h.ui(() -> banner.getVisibility() == View.INVISIBLE));
		timeOut(g);
		assertTrue(h.ui(() -> banner.getVisibility() == View.VISIBLE));
	}

	@Test
	public void limitFloorOf3sAndGridGrowthUpTo10x15() {
		GameScreen g = start(176);
		int word = g.wdst;
		// The one-word mode keeps its word through 20 questions; by then the grid is full and the
		// limit has reached its floor.
		while (g.qnum < 20) {
			clear(g);
			assertEquals("one word all the run", word, g.wdst);
		}
		assertFullGridAnd3s(g);
	}

	@Test
	public void halfTheLimitComesBackOnAHit() {
		GameScreen g = start(176);
		while (g.qnum < 5) clear(g);
		// Three misses come first, then a hit adds back half the limit, less the tap's frame.
		for (int i = 0; i < 3; i++) tapCell(g, first(g, 0));
		int t = g.gm_time;
		tapCell(g, first(g, 1));
		assertEquals(t - 1 + g.timmax / 2, g.gm_time);
	}

	@Test
	public void missPenaltyFloorOf1StillEndsTheGame() {
		GameScreen g = start(176);
		while (g.gm_time > 1) tapCell(g, first(g, 0));
		assertEquals(1, g.gm_time);
		h.device.frames(1);
		assertEquals(GameScreen.GSTATE_END, g.gstate);
	}
}
