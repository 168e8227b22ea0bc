/*
 * Shows the saved top-ten table for one game mode at a time. Two arrow buttons cycle the mode
 * (selm), and a return button goes back to the main menu. A tap sets btnb and calls waitSet; the
 * next update either switches state when btnb is 9 or clears the highlight. Score, level and, for
 * 1WORD, the word come from Settings for each mode and rank.
 */
package com.eltemex.nonono;

import ralvira.framework.Game;
import ralvira.framework.impl.GLGame;

import javax.microedition.khronos.opengles.GL10;

import lib.ruckygames.CColor;
import lib.ruckygames.CPoint;
import lib.ruckygames.CRect;
import lib.ruckygames.RKGameState;
import lib.ruckygames.RKGraphic;

public class ScoreScreen extends RKGameState {

	private int selm;
	private int btnb=-1;

	public ScoreScreen(Game game) {
		super(game);
	 	btnb=-1;
	 	selm=0;

		((GLGame)game).ShowAd(false);

	}

	private CPoint selmPos(int no){
		// Arrow 0 is at (48,444) and arrow 1 at (272,444).
		return new CPoint(48+no*224,444);
	}
	private boolean selmTouch(int no){
		CPoint p=selmPos(no);
		return touchCheck(CRect.center(p.x-24,p.y-20, 48,40));
	}

	@Override
	public void updateEx() {
		if(btnb!=-1){
			if(btnb==9) gDat.pushState(gDat.GMSTATE_MAINMENU);
			else btnb=-1;
		}
		else if(touchDown()){
			// An 80×32 box with its left-top corner at (120,0) covers the return sprite drawn at
			// (160,16).
			if(touchCheck(CRect.center(120,0, 80,32))){
				Assets.playSound(Assets.GSOUND_SELE);
				btnb=9;
				waitSet(10);
			}else if(selmTouch(0)){
				selm--;
				// The mode wraps: stepping left from 0 goes to GMODE_MAX-1, and stepping right
				// past the last mode goes back to 0.
				if(selm<0) selm=gDat.GMODE_MAX-1;
				Assets.playSound(Assets.GSOUND_PI);
				btnb=0;
				// The short wait keeps the arrow dimmed for a few frames before btnb is cleared.
				waitSet(3);
			}else if(selmTouch(1)){
				selm++;
				if(selm>=gDat.GMODE_MAX) selm=0;
				Assets.playSound(Assets.GSOUND_PI);
				btnb=1;
				waitSet(3);
			}
		}

	}

	@Override
	public void renderEx(GL10 gl) {
		RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_SRETURN), CPoint.center(160,16),(btnb==9)?new CColor(1,0,0,1):new CColor(1));

		RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_BLEFT), CPoint.center(selmPos(0)),(btnb==0)?0.5f:1.0f);
		RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_BRIGHT), CPoint.center(selmPos(1)),(btnb==1)?0.5f:1.0f);

		RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_1WORD+selm), CPoint.center(160,448));
		RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_SSCORE), CPoint.center(128,64));
		RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_SLV), CPoint.center(240,64));
		if(selm==gDat.GMODE_1WORD)	RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_SWORD), CPoint.center(288,64));

		for(int i=0;i<10;i++){
			int py=i*32+96;
			// A score of -1 marks an empty rank, and that row is skipped; rank numbers are shown
			// starting from 1.
			if(Settings.getScore(selm,i)!=-1){
				gDat.picNum(i+1, new CPoint(32,py));
				gDat.picNum(Settings.getScore(selm,i), new CPoint(128,py));
				gDat.picNum(Settings.getLevel(selm,i), new CPoint(240,py));
			}
		}
		for(int i=0;i<10;i++){
			int py=i*32+96;
			if(Settings.getScore(selm,i)!=-1){
				if(selm==gDat.GMODE_1WORD)	{
					// The word sprites are drawn in this second pass at half scale, only in 1WORD
					// mode.
					RKGraphic.drawSprite(Assets.MjpartsReg(Settings.getWord(selm,i)), CPoint.center(288,py),new CPoint(0.5f,0.5f));
				}
			}
		}
	}
}
