/*
 * Runs one play session of a tap-the-hidden-targets game. Each round marks mnum cells of an
 * mjw×mjh grid as targets, and the player must tap them all before a per-round frame timer runs
 * out. updateEx steps gstate through NEW → CHK → RESW → RES and back to NEW, or through END → EXIT
 * once time expires. NewQues, GsChk and NextQues share the grid array mchk, the target count mnum
 * and the timers timmax and gm_time. renderEx reads the same state and fades the cells by the
 * fraction of time left.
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

public class GameScreen extends RKGameState {

	public static final int GSTATE_NEW=0;
	public static final int GSTATE_CHK=1;
	public static final int GSTATE_RESW=2;
	public static final int GSTATE_RES=3;
	public static final int GSTATE_END=4;
	public static final int GSTATE_EXIT=5;

	/**
	 * All times are counted in update frames, so they scale with RKLib.gfps.
	 */
	public static final int GMTIME_MAX = RKLib.gfps*10;	// 10 seconds
	public static final int GMTIME_MIN = RKLib.gfps*3;	// 3 seconds
	public static final int GM_ONEM = RKLib.gfps*60;	// 1 minute

	/**
	 * Delay before the next round after a clear: positive values count down, 0 moves on, and -1
	 * means paused by a tap.
	 */
	int resw;
	int score;
	int qnum;
	/**
	 * Frame limit of the current round; gm_time counts down from it and is refilled towards it.
	 */
	int timmax;
	int gm_time;

	// cell states: 0 empty, 1 target, 2 found
	int mchk[]=new int[150];
	int mjw=5;	// width in cells
	int mjh=5;	// height in cells
	int mjsz;	// cell size
	int mnum;	// targets left
	/**
	 * Sprite index drawn in every cell; -1 until chosen, and it is saved with the score.
	 */
	int wdst;
	int gstate;

	/**
	 * Result-screen choice: -1 none, 0 retry, 1 back to gDat.bmenu, 2 cleared on the next update.
	 */
	int btnb;

	public GameScreen(Game game) {
		super(game,320);

		((GLGame)game).ShowAd(false);

		btnb=-1;
		score=0;
		qnum=1;
		for(int i=0;i<150;i++) mchk[i]=0;
		mnum=0;
		timmax=GMTIME_MAX;
		gm_time=timmax;

		wdst=-1;
		// 1WORD fixes the sprite for the whole session: gDat.word when set, otherwise MOJI_NONONO
		// when RKLib.rand(10) returns 0, else a random set. 1WORD keeps the 5×5 start, HARD starts
		// at the full grid, and other modes start 5 wide by 10 high.
		if(gDat.mode==gDat.GMODE_1WORD){
			if(gDat.word!=-1) wdst=gDat.word;
			else if(RKLib.rand(10)==0) wdst=gDat.MOJI_NONONO;
			else wdst=RKLib.rand(gDat.MOJISET_MAX);
		}else if(gDat.mode==gDat.GMODE_HARD){
			mjw=gDat.MJMAX_W;
			mjh=gDat.MJMAX_H;
		}else{
			mjw=5;
			mjh=10;
		}
		gstate=GSTATE_NEW;
	}

	private CPoint MjPos(int n){
		// Cell n is at column n%mjw and row n/mjw, 32 px apart, and the space left by a grid
		// smaller than MJMAX_W×MJMAX_H is split evenly on both sides. Example: with mjw=5, n=7 is
		// column 2, row 1.
		return new CPoint((gDat.MJMAX_W-mjw)*16+16+(n%mjw)*32,(gDat.MJMAX_H-mjh)*16+16+(n/mjw)*32);
	}

	private void NewQues(){
		if(gDat.mode!=gDat.GMODE_1WORD) wdst=RKLib.rand(gDat.MOJISET_MAX);

		// time limit
		if(gDat.mode==gDat.GMODE_HARD){
			timmax=GMTIME_MIN;
			gm_time=timmax;
		}else{
			timmax=GMTIME_MAX;
			// Each question number takes gfps/2.5 frames off the limit, floored at GMTIME_MIN. If
			// gfps were 30, question 5 would get 300-60=240 frames.
			timmax=(int)(timmax-qnum*RKLib.gfps/2.5f);
			if(timmax<GMTIME_MIN) timmax=GMTIME_MIN;
			gm_time=timmax;
		}

		// place targets
		mnum=qnum/5+1+RKLib.rand(qnum);
		if(mnum>=6)mnum=RKLib.rand(5)+4;
		for(int i=0;i<mjw*mjh;i++) mchk[i]=0;
		// A pick that hits an existing target is redone via i--, so mnum distinct cells become 1.
		// This loop needs mnum ≤ mjw*mjh to finish.
		for(int i=0;i<mnum;i++){
			int o=RKLib.rand(mjw*mjh);
			if(mchk[o]==0) mchk[o]=1;
			else i--;
		}
	}

	private void NextQues(){
		qnum++;
		// Even question numbers widen the grid while it is below MJMAX_W; otherwise it grows
		// taller while below MJMAX_H. Once both limits are reached, the size stays as it is.
		if(qnum%2==0 && mjw<gDat.MJMAX_W) mjw++;
		else if(mjh<gDat.MJMAX_H) mjh++;
	}

	private void ScorePlus(int pt){
		score+=pt;
		if(score>=999999999) score=999999999;
	}

	// returns true when the time runs out
	private boolean TimeCount(){
		// The count only runs while positive, so expiry is reported once and a stopped timer stays
		// at 0.
		if(gm_time>0){
			gm_time--;
			if(gm_time<=0) return true;
		}
		return false;
	}

	// returns 1 when every target has been found
	private int GsChk(){
		if(touchDown()){
			for(int i=0;i<mjw*mjh;i++){
				CPoint mj=MjPos(i);
				if(touchCheck(CRect.center(mj.x-16,mj.y-16,32,32))){
					if(mchk[i]==1){
						mchk[i]=2;
						// Points are the frames used times qnum: timmax 240, gm_time 180 and qnum
						// 5 give 300. A find then refills half the limit, capped at timmax.
						ScorePlus((timmax-gm_time)*qnum);
						gm_time+=timmax/2;
						if(gm_time>=timmax)gm_time=timmax;
						mnum--;
						Assets.playSound(Assets.GSOUND_OK);
						if(mnum<=0){
							gm_time=timmax;
							return 1;
						}
					}
					else if(mchk[i]==0){
						// A miss costs a fifth of the limit but leaves at least 1 frame, so expiry
						// is reported by the next TimeCount rather than here.
						gm_time-=timmax/5;
						if(gm_time<=0)gm_time=1;
						Assets.playSound(Assets.GSOUND_MISS);
					}
					// Only the first cell under the touch is handled on each tap.
					break;
				}
			}
		}
		return 0;
	}

	@Override
	public void updateEx() {
		switch(gstate){
		case GSTATE_NEW:
			NewQues();
			Assets.playSound(Assets.GSOUND_CHG);
			gstate=GSTATE_CHK;
			break;
		case GSTATE_CHK:
			if(TimeCount()){
				gstate=GSTATE_END;
				waitSet(RKLib.gfps);
				Assets.playSound(Assets.GSOUND_GEND);
			}else{
				if(GsChk()==1){
					// After a clear, 20 frames pass before the next round. A tap during them
					// pauses, and a tap while paused restarts the 20-frame count.
					resw=20;
					gstate=GSTATE_RESW;
				}
			}
			break;
		case GSTATE_RESW:
			if(resw>0){
				resw--;
				if(touchDown()){
					resw=-1;
				}
			}else if(resw==0){
				gstate=GSTATE_RES;
			}else{
				if(touchDown()){
					resw=20;
				}
			}
			break;
		case GSTATE_RES:
			NextQues();
			gstate=GSTATE_NEW;
			break;
		case GSTATE_END:
			((GLGame)game).ShowAd(true);

			// The score, level reached and sprite are saved once here; EXIT then waits for a
			// button.
			Settings.addScoreSave(gDat.mode, score, qnum, wdst);
			gstate=GSTATE_EXIT;
			break;
		case GSTATE_EXIT:
			// The chosen button is acted on in a later update, after waitSet(15). Retry and title
			// both call adInterPush first.
			if(btnb!=-1){
				if(btnb==0 || btnb==1) gDat.adInterPush(glGame);
				if(btnb==0) gDat.pushState(gDat.GMSTATE_GAME);
				if(btnb==1) gDat.pushState(gDat.bmenu);
				if(btnb==2) btnb=-1;
			}
			else if(touchDown()){
				// Hit boxes are placed by their left-top corner: (112,256) with size 96×32 covers
				// the retry sprite drawn at (160,272).
				if(touchCheck(CRect.center(112,256, 96,32))){
					btnb=0;
				}else if(touchCheck(CRect.center(112,304, 96,32))){
					btnb=1;
				}else if(touchCheck(CRect.center(112,352, 96,32))){
					btnb=2;
				}
				if(btnb!=-1){
					Assets.playSound(Assets.GSOUND_PI);
					waitSet(15);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void renderEx(GL10 gl) {
		if(gstate!=GSTATE_NEW){
			// Alpha is the share of time left; for example, 120 of 240 frames draws at half
			// opacity.
			float a=(float)gm_time/timmax;
			for(int i=0;i<mjw*mjh;i++){
				CPoint mj=MjPos(i);
				// after game over only the targets are shown, fully opaque
				if(gstate==GSTATE_END || gstate==GSTATE_EXIT){
					// Setting a here is safe for later cells because non-targets are skipped in
					// these states.
					if(mchk[i]<=0)continue;
					else a=1.0f;
				}
				// Found cells are tinted red, remaining targets green during the round result, and
				// all others use CColor(a). Targets are drawn with drawSpriteF, and other cells
				// with drawSprite.
				if(mchk[i]>0){
					if(mchk[i]==2) RKGraphic.drawSpriteF(Assets.MjpartsReg(wdst), CPoint.center(mj), new CColor(1,0,0,a));
					else if(gstate==GSTATE_RESW || gstate==GSTATE_RES) RKGraphic.drawSpriteF(Assets.MjpartsReg(wdst), CPoint.center(mj), new CColor(0,1,0,a));
					else RKGraphic.drawSpriteF(Assets.MjpartsReg(wdst), CPoint.center(mj), new CColor(a));
				}
				else{
					if(mchk[i]==2) RKGraphic.drawSprite(Assets.MjpartsReg(wdst), CPoint.center(mj), new CColor(1,0,0,a));
					else if(gstate==GSTATE_RESW || gstate==GSTATE_RES) RKGraphic.drawSprite(Assets.MjpartsReg(wdst), CPoint.center(mj), new CColor(0,1,0,a));
					else RKGraphic.drawSprite(Assets.MjpartsReg(wdst), CPoint.center(mj), new CColor(a));
				}
			}

			// result overlay
			if(gstate==GSTATE_EXIT){
				RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_BLACK), CPoint.center(160,240), new CPoint(12,20), new CColor(0.7f));
				RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_BRESULT), CPoint.center(160,144));

				RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_SSCORE), CPoint.center(112,184));
				gDat.picNum(score, new CPoint(112,204));
				RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_SLV), CPoint.center(208,184));
				gDat.picNum(qnum, new CPoint(208,204));

				RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_BRETRY), CPoint.center(160,272), (btnb==0)?new CColor(1,0,0,1):new CColor(1));
				RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_BTITLE), CPoint.center(160,320), (btnb==1)?new CColor(1,0,0,1):new CColor(1));
			// pause overlay
			}else if(gstate==GSTATE_RESW && resw==-1){
				RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_BLACK), CPoint.center(160,240), new CPoint(12,20), new CColor(0.5f));
				RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_BPAUSE), CPoint.center(160,210));

				RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_SSCORE), CPoint.center(112,250));
				gDat.picNum(score, new CPoint(112,270));
				RKGraphic.drawSprite(Assets.GpartsReg(Assets.PTS_SLV), CPoint.center(208,250));
				gDat.picNum(qnum, new CPoint(208,270));
			}
		}
	}
}
