/*
 * Title menu with five mode buttons stacked down the centre, plus one more button in slot 9 near
 * the bottom, over a dimmed grid of the MOJI_NONONO sprite. A tap stores the button index in btnb,
 * plays a sound and calls waitSet. The next update acts on btnb by setting gDat.mode and pushing
 * the matching state. The constructor also registers four rkApp positions along y=408, which
 * updateEx tests for taps.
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
import lib.ruckygames.RKLib;

public class MainMenuScreen extends RKGameState {
	private int btnb=-1;

	public MainMenuScreen(Game game) {
		super(game,160);

		// Records this menu as the return target for GameScreen's title button.
		gDat.bmenu=gDat.GMSTATE_MAINMENU;
		((GLGame)game).ShowAd(true);

		btnb=-1;

		RKLib.rkAppInit(4);
		RKLib.rkAppSetPos(0,new CPoint(28,408));
		RKLib.rkAppSetPos(1,new CPoint(72,408));
		RKLib.rkAppSetPos(2,new CPoint(248,408));
		RKLib.rkAppSetPos(3,new CPoint(292,408));
	}

	private CPoint btnPos(int no){
		// Buttons 0–4 sit 44 px apart from y=176 (button 2 is at (160,264)); slot 9 is at
		// (160,408).
		if(no==9){
			return new CPoint(160,240+168);
		}else{
			return new CPoint(160,44*no+176);
		}
	}
	private boolean btnTouch(int no){
		CPoint p=btnPos(no);
		// The 128×40 box is placed by its left-top corner, centred on btnPos.
		return touchCheck(CRect.center(p.x-64, p.y-20, 128, 40));
	}

	@Override
	public void updateEx() {
		if(btnb!=-1){
			// Only the 1WORD button resets gDat.word to -1, which makes GameScreen choose the
			// sprite itself.
			if(btnb==0){gDat.mode=gDat.GMODE_1WORD;gDat.word=-1;gDat.pushState(gDat.GMSTATE_GAME);}
			if(btnb==1){gDat.mode=gDat.GMODE_NORMAL;gDat.pushState(gDat.GMSTATE_GAME);}
			if(btnb==2){gDat.mode=gDat.GMODE_HARD;gDat.pushState(gDat.GMSTATE_GAME);}
			if(btnb==3){gDat.pushState(gDat.GMSTATE_WORDSELE);}
			if(btnb==4){gDat.pushState(gDat.GMSTATE_SCORE);}
		}
		else if(touchDown()){
			for(int i=0;i<5;i++){
				if(btnTouch(i)){
					btnb=i;
					Assets.playSound(Assets.GSOUND_SELE);
					waitSet(5);
					// Returning here skips the slot-9 and app checks for this tap.
					return;
				}
			}
			if(btnTouch(9)){
				RKLib.serverRKPush(glGame);
			}
			if(RKLib.rkAppTouch(this)){
				RKLib.rkAppUrlPush(glGame);
				Assets.playSound(Assets.GSOUND_PI);
				return;
			}
		}
	}

	@Override
	public void renderEx(GL10 gl) {
		for(int i=0;i<gDat.MJMAX_W;i++){
			for(int j=0;j<gDat.MJMAX_H;j++){
				CPoint mj=new CPoint(i*32+16,j*32+16);
				// Row 2, columns 2–7 are drawn at full colour; every other cell is drawn with
				// drawSpriteF at 0.2.
				if(j==2 &&  2<=i && i<8) RKGraphic.drawSprite(Assets.MjpartsReg(gDat.MOJI_NONONO), CPoint.center(mj));
				else RKGraphic.drawSpriteF(Assets.MjpartsReg(gDat.MOJI_NONONO), CPoint.center(mj), new CColor(0.2f));
			}
		}

		RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_TITLE), CPoint.center(0,-128));
		for(int i=0;i<5;i++){
			CPoint p=btnPos(i);
			RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_1WORD+i), CPoint.center(p), (btnb==i)?new CColor(1,0,0,1):new CColor(1));
		}
		RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_RUCKY), CPoint.center(btnPos(9)));

		RKLib.rkAppPic();
		RKLib.serverRKPic(btnPos(9));
	}
}
