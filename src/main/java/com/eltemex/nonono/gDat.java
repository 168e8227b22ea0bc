/*
 * Holds global game state in static fields: the current, next and previous screen, the selected
 * mode and word, and helpers shared by screens. pushState only records the next state and starts a
 * fade; chgState then moves the states along and installs the matching screen. The time helpers
 * keep Settings.lasttime and turn elapsed wall time into a frame count.
 */
package com.eltemex.nonono;

import ralvira.framework.Game;
import ralvira.framework.impl.GLGame;

import lib.ruckygames.CPoint;
import lib.ruckygames.RKGraphic;
import lib.ruckygames.RKLib;

public class gDat {
	// ゲーム状態
	public static final int GMSTATE_MAINMENU=0;
	public static final int GMSTATE_GAME=1;
	public static final int GMSTATE_WORDSELE=2;
	public static final int GMSTATE_SCORE=3;
	public static int now_state=GMSTATE_MAINMENU;
	public static int next_state=GMSTATE_MAINMENU;
	public static int bef_state=GMSTATE_MAINMENU;
	public static void init(){
	}
	public static void pushState(int state){
		next_state=state;
		RKLib.FadeInit();
	}
	/**
	 * An unknown state still becomes now_state but leaves the current screen in place.
	 */
	public static void chgState(Game game){
		bef_state=now_state;
		now_state=next_state;
		switch (now_state) {
		case GMSTATE_MAINMENU:
			game.setScreen(new MainMenuScreen(game));
			break;
		case GMSTATE_GAME:
			game.setScreen(new GameScreen(game));
			break;
		case GMSTATE_WORDSELE:
			game.setScreen(new WordseleScreen(game));
			break;
		case GMSTATE_SCORE:
			game.setScreen(new ScoreScreen(game));
			break;

		default:
			break;
		}
	}
	public static void chgState(Game game,int state){
		next_state=state;
		chgState(game);
	}
	/**
	 * Shows the interstitial on the 1st, 5th, 9th… call. The counter goes to 1 (show), then 2 and
	 * 3, and at 4 it resets to 0, so the next call shows again.
	 */
	public static void adInterPush(GLGame gm){
		Settings.addOther(Settings.OTHERD_AD_INTER, 1);
		if(Settings.otherdata[Settings.OTHERD_AD_INTER]%5==1){
			gm.showInter();
		}else if(Settings.otherdata[Settings.OTHERD_AD_INTER]>=4){
			Settings.otherdata[Settings.OTHERD_AD_INTER]=0;
		}
	}
	public static void timep_save(){
		Settings.timeSave();Settings.save();
	}
	/**
	 * Returns the whole seconds elapsed since lasttime multiplied by RKLib.gfps, capped at
	 * 99999999, and moves lasttime to now. For example, 10 s elapsed with a gfps of 30 gives 300.
	 * A lasttime in the future returns 0 and leaves lasttime unchanged.
	 */
	public static int timep_chk(){
		long nowt=System.currentTimeMillis();
		int t;
		RKLib.Log(Settings.lasttime + " | " + nowt);
		if(Settings.lasttime>nowt){
			t=0;
		}else{
			long lt=((nowt-Settings.lasttime)/1000)*RKLib.gfps;
			if(lt<0){
				t=0;
			}else if(lt>=99999999){
				t=99999999;
			}else{
				t=(int) lt;
			}
			RKLib.Log("tt  "+t);
			Settings.lasttime=System.currentTimeMillis();
		}
		return t;
	}
	public static void timep_set(){
		Settings.lasttime=System.currentTimeMillis();timep_save();
	}
	// ----ゲーム内容の定義
	public static final int GMODE_1WORD=0;
	public static final int GMODE_NORMAL=1;
	public static final int GMODE_HARD=2;
	public static final int GMODE_MAX=3;
	public static final int MOJISET_MAX=89;
	public static final int MOJI_NONONO=24;
	public static final int MOJI_NUNUNU=22;
	
	public static int mode=GMODE_1WORD;
	public static int word=MOJI_NONONO;
	
	public static final int MJ_S=32;
	public static final int MJMAX_H=15;
	public static final int MJMAX_W=10;

	//メインメニュー選択項目
	public static int bmenu=GMSTATE_MAINMENU;

	/**
	 * Draws num right to left, one digit every 12 pixels, starting (kt-1)*6 right of pos.x, with
	 * at most eight digits. For 305 it draws 5, 0 and 3, then stops when n reaches 1000. A num of
	 * 0 still draws one digit because j=0 never breaks, and negative values draw as 0.
	 */
	public static void picNum(int num,CPoint pos){
		if(num<0)num=0;
		int kt=RKLib.KetaGet(num);
		int n=1;
		for(int j=0;j<8;j++){
			if(num<n&&j>0)break;
			RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_NUM+num/n%10), CPoint.center(pos.x+(kt-1)*6-j*12, pos.y));
			n*=10;
		}
	}
	public static final int MOJIPIC_MAX=10;

}
