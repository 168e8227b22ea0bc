/*
 * Shows a splash made from the first two Assets.disp_reg sprites. After ten update ticks it runs
 * the full Assets.load and switches to the main menu. renderEx reads those sprites before
 * Assets.load runs, so they must already be loaded by then. The counter ctt delays the heavy load
 * until the splash has had several frames on screen.
 */
package com.eltemex.nonono;

import ralvira.framework.Game;

import javax.microedition.khronos.opengles.GL10;

import lib.ruckygames.CColor;
import lib.ruckygames.CPoint;
import lib.ruckygames.RKGameState;
import lib.ruckygames.RKGraphic;
import lib.ruckygames.RKLib;

public class FirstLoadScreen extends RKGameState {

	private int ctt=0;
	
	public FirstLoadScreen(Game game) {
		super(game);
		RKLib.FadeNo();
	}

	@Override
	public void updateEx() {
		ctt++;
		if(ctt!=1 && ctt>=10){
			// load assets after the splash has been drawn
			Assets.load(glGame);
			gDat.pushState(gDat.GMSTATE_MAINMENU);
		}
	}

	@Override
	public void renderEx(GL10 gl) {
		RKGraphic.drawSprite(Assets.disp_reg[1], CPoint.center(160.0f,240.0f), new CPoint(720.0f,1280.0f));
		RKGraphic.drawSprite(Assets.disp_reg[0], CPoint.center(160.0f,240.0f), new CPoint(1.12f,1.12f), new CColor(1.0f));
	}
}
