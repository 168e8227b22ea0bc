/*
 * Checks the start from a first surface. FirstLoadScreen holds one texture, the 10th frame loads
 * the game's textures for four in all, and the main menu follows. The println lines record each
 * stage in the test output.
 */
package com.eltemex.nonono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: NononoActivity shows the splash, loads the assets on its 10th
 * update and fades in the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsToTheMainMenu() {
		Host host = new Host(false);
		host.device.surface();
		assertTrue(host.activity.getCurrentScreen() instanceof FirstLoadScreen);
		System.out.println("splash: " + host.activity.getCurrentScreen().getClass().getSimpleName());
		host.device.frames(9);
		// Nine frames leave only the splash's texture.
		assertEquals("only the splash's texture", 1, host.device.textures);
		host.device.frames(1);
		assertEquals("the game's textures loaded", 4, host.device.textures);
		// gparts is 1024 pixels wide, the width that TextureRegion divides x by.
		assertEquals(1024, Assets.gparts.width);
		System.out.println("assets loaded on the 10th update: " + host.device.textures + " textures");
		host.until(MainMenuScreen.class);
		System.out.println("current screen: " + host.activity.getCurrentScreen().getClass().getSimpleName());
	}
}
