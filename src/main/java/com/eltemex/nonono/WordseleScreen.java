/*
 * Lets the player tap or drag across a 10×10 grid of word sprites to choose one, then start a
 * one-word game with it or return to the main menu. updateEx records the pressed button in btnb
 * and starts a wait. Once btnb is set, later updates skip touch handling and push the chosen
 * state. renderEx draws the grid with the selected word tinted red and shows its best level from
 * Settings.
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

public class WordseleScreen extends RKGameState {

	/**
	 * Maps each grid cell, row by row, to a word id from 0 to 88, or to -1 for an empty cell that
	 * is neither drawn nor touchable.
	 */
	private int[] word_set={
			0,1,2,3,4,46,47,48,49,50,
			5,6,7,8,9,51,52,53,54,55,
			10,11,12,13,14,56,57,58,59,60,
			15,16,17,18,19,61,62,63,64,65,
			20,21,22,23,24,66,67,68,69,70,
			25,26,27,28,29,71,72,73,74,75,
			30,31,32,33,34,76,77,78,79,80,
			35,-1,36,-1,37,81,82,83,84,85,
			38,39,40,41,42,86,87,88,-1,-1,
			43,-1,44,-1,45,-1,-1,-1,-1,-1
			};
	final int WORDSELE_MAX=100;
	private int btnb;
	private int wd;
	public WordseleScreen(Game game) {
		super(game,192);
		btnb=-1;
		wd=-1;
		((GLGame)game).ShowAd(false);
	}
	private int wordRet(int n){
		return word_set[n];
	}
	private CPoint wordPos(int no){
		// Cell 23, for example, gives x 3*32+16=112 and y 2*32+80=144, the point its sprite is
		// drawn at.
		return new CPoint((no%10*32)+16,(no/10*32)+80);
	}
	private boolean wordTouch(int no){
		CPoint pos=wordPos(no);
		return touchCheck(CRect.center(pos.x-16, pos.y-16, 32, 32));
	}
	@Override
	public void updateEx() {
		if(btnb!=-1){
			if(btnb==0){
				gDat.pushState(gDat.GMSTATE_MAINMENU);
			}else if(btnb==1){
				gDat.mode=gDat.GMODE_1WORD;
				gDat.word=wd;
				gDat.pushState(gDat.GMSTATE_GAME);
			}
		}else{
			if(touchDown()){
				if(touchCheck(CRect.center(120, 0, 80, 32))){Assets.playSound(Assets.GSOUND_SELE);btnb=0;waitSet(10);}
				else if(touchCheck(CRect.center(208, 432, 64, 32))&&wd!=-1){Assets.playSound(Assets.GSOUND_SELE);btnb=1;waitSet(10);}
			}
			// Both a new press and a held touch select, so dragging moves the selection; the sound
			// plays only when the chosen word changes.
			if(touchDown()||touchOn()){
				for(int i=0;i<WORDSELE_MAX;i++)if(wordRet(i)!=-1&&wordTouch(i)){if(wd!=wordRet(i)){wd=wordRet(i);Assets.playSound(Assets.GSOUND_PI);}}
			}
		}
	}
	@Override
	public void renderEx(GL10 gl) {
		RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_SRETURN),CPoint.center(160,16),(btnb==0?new CColor(1, 0, 0, 1):new CColor(1)));
		if(wd!=-1){
			RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_SLV),CPoint.center(96f,440f));
			gDat.picNum(Settings.getScWord(wd),new CPoint(96f,456f));
			RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_BSTART),CPoint.center(240,448),(btnb==1?new CColor(1, 0, 0, 1):new CColor(1)));
		}
		if(wd!=-1)RKGraphic.drawSprite(Assets.MjpartsReg(wd),CPoint.center(160,448));
		for(int i=0;i<WORDSELE_MAX;i++)if(wordRet(i)!=-1)RKGraphic.drawSprite(Assets.MjpartsReg(wordRet(i)),CPoint.center(wordPos(i)),(wd==wordRet(i)?new CColor(1, 0, 0, 1):new CColor(1)));
	}
}
