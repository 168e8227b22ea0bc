/*
 * Loads and holds, in static fields, the texture regions and sounds that the GpartsReg, MjpartsReg
 * and playSound methods hand out. f_load must run first to get the default texture. load then
 * builds the part and character atlases by doubling each CRect into a TextureRegion, creates the
 * sound effects, calls RKLib's loaders and sets firstload. reload re-creates textures after the GL
 * context is lost and uses firstload to choose which set. Drawing code reads regions through
 * GpartsReg and MjpartsReg, which clamp bad indexes, and plays sounds through playSound, which
 * checks Settings.soundEnabled.
 */
package com.eltemex.nonono;

import ralvira.framework.Sound;
import ralvira.framework.gl.Texture;
import ralvira.framework.gl.TextureRegion;
import ralvira.framework.impl.GLGame;

import lib.ruckygames.CRect;
import lib.ruckygames.RKLib;

public class Assets
{
	public static Texture disppts;
	/**
	 * Two regions over default.png, filled by f_load: index 0 uses the arguments 0,0,1024,1024 and
	 * index 1 uses 1,1,2,2.
	 */
	public static TextureRegion[] disp_reg = new TextureRegion[2];

	public static Texture gparts;					//ゲームに使うﾊﾟｰﾂ
	public static final int PTS_TITLE = 0;			//ﾀｲﾄﾙ画像
	public static final int PTS_BSTART = 1;			//'Game Start'ﾎﾞﾀﾝ
	public static final int PTS_BRESULT = 2;		//'Result'ﾎﾞﾀﾝ
	public static final int PTS_BTITLE = 3;			//'Title'ﾎﾞﾀﾝ
	public static final int PTS_BRETRY = 4;			//'Retry'ﾎﾞﾀﾝ
	public static final int PTS_BPAUSE = 5;			//'Pause'ﾎﾞﾀﾝ
	public static final int PTS_BMOREG = 6;			//'More game!'ﾎﾞﾀﾝ
	public static final int PTS_BLEFT = 7;			//ｶﾞｲﾄﾞ:<-ﾎﾞﾀﾝ
	public static final int PTS_BRIGHT = 8;			//ｶﾞｲﾄﾞ:->ﾎﾞﾀﾝ
	public static final int PTS_BLACK = 9;			//ｶﾞｲﾄﾞ:黒くする
	public static final int PTS_1WORD = 10;			//ｶﾞｲﾄﾞ:1文字
	public static final int PTS_NORMAL = 11;		//ｶﾞｲﾄﾞ:NORMAL
	public static final int PTS_HARD = 12;			//ｶﾞｲﾄﾞ:HARD
	public static final int PTS_WORDS = 13;			//ｶﾞｲﾄﾞ:張数
	public static final int PTS_SCORE = 14;			//ｶﾞｲﾄﾞ:枚
	/**
	 * The digit regions take ten consecutive indexes, 15 to 24, so digit d is PTS_NUM+d, and
	 * PTS_SOTHER follows directly at 25.
	 */
	public static final int PTS_NUM = 15;			//ｶﾞｲﾄﾞ:0-9
	public static final int PTS_SOTHER = 25;		//Other Games
	public static final int PTS_SLV = 26;			//LV
	public static final int PTS_SSCORE = 27;		//Score
	public static final int PTS_SWORD = 28;			//Word
	public static final int PTS_SRETURN = 29;		//Return
	public static final int PTS_RUCKY = 30;			//RuckyMark
	public static final int PTS_MAX = 31;			//ﾊﾟｰﾂ数
	/**
	 * Sized by PTS_MAX, which must equal the number of rects in load's grect table, because the
	 * fill loop reads grect[i] for every i below PTS_MAX.
	 */
	public static TextureRegion[] gp_reg = new TextureRegion[PTS_MAX];

	public static Texture mjparts;				//変列の文字画像
	public static final int MJP_MOJI = 0;		//変列画像(文字以外)
	public static final int MJP_HIRAGANA = MJP_MOJI;//変列画像(ひらがな)
	/**
	 * The group offsets count entries of load's mjrect table: the first group has 46 rects, the
	 * next 20, then 15, then 8. So MJP_MAX is 46+20+15+8 = 89, and each constant is the index of
	 * its group's first rect. Inserting a rect into one group shifts the target of every later
	 * constant.
	 */
	public static final int MJP_ALPS = MJP_HIRAGANA+46;//変列画像(英小)
	public static final int MJP_ALPB = MJP_ALPS+20;	//変列画像(英大)
	public static final int MJP_NUM = MJP_ALPB+15;	//変列画像(数字)
	public static final int MJP_MAX = MJP_NUM+8;
	public static TextureRegion[] mjp_reg = new TextureRegion[MJP_MAX];
	
	public static Sound GSOUND_PI;
	public static Sound GSOUND_OK;
	public static Sound GSOUND_MISS;
	public static Sound GSOUND_SELE;
	public static Sound GSOUND_CHG;
	public static Sound GSOUND_GEND;
	
	/**
	 * Set at the start of load and read by reload to tell whether the game atlases exist yet; it
	 * stays false while only f_load has run.
	 */
	public static boolean		firstload = false;
	
	/**
	 * Loads only default.png, so disp_reg can be drawn before load creates the larger atlases.
	 */
	public static void f_load(GLGame game)
	{
		//最初にこれだけ読み込んじゃう
		disppts = new Texture(game, "default.png");
		disp_reg[0] = new TextureRegion(disppts, 0.f, 0.f, 1024.f, 1024.f);
		disp_reg[1] = new TextureRegion(disppts, 1.f, 1.f, 2.f, 2.f);
	}
	/**
	 * Fills gp_reg, mjp_reg and every GSOUND field. The two getters and playSound depend on it
	 * having run.
	 */
	public static void load(GLGame game)
	{
		firstload = true;
		gparts = new Texture(game, "gmparts.png");
		int i;

		// Rects are in half-size coordinates and follow the order of the PTS_ constants; each one
		// is doubled when it becomes a region.
		CRect	grect[]={	new CRect(0.f, 0.f, 512.f, 32.f),
							new CRect(0.f, 32.f, 80.f, 32.f),
							new CRect(80.f, 32.f, 80.f, 32.f),
							new CRect(160.f, 32.f, 80.f, 32.f),
							new CRect(240.f, 32.f, 80.f, 32.f),
							new CRect(320.f, 32.f, 88.f, 32.f),
							new CRect(0.f, 64.f, 160.f, 32.f),
							new CRect(0.f, 144.f, 48.f, 48.f),
							new CRect(48.f, 144.f, 48.f, 48.f),
							new CRect(104.f, 152.f, 32.f, 32.f),
							new CRect(0.f, 192.f, 168.f, 32.f),
							new CRect(168.f, 192.f, 168.f, 32.f),
							new CRect(0.f, 224.f, 168.f, 32.f),
							new CRect(168.f, 224.f, 168.f, 32.f),
							new CRect(0.f, 256.f, 168.f, 32.f),
							new CRect(0.f, 288.f, 16.f, 16.f),
							new CRect(16.f, 288.f, 16.f, 16.f),
							new CRect(32.f, 288.f, 16.f, 16.f),
							new CRect(48.f, 288.f, 16.f, 16.f),
							new CRect(64.f, 288.f, 16.f, 16.f),
							new CRect(80.f, 288.f, 16.f, 16.f),
							new CRect(96.f, 288.f, 16.f, 16.f),
							new CRect(112.f, 288.f, 16.f, 16.f),
							new CRect(128.f, 288.f, 16.f, 16.f),
							new CRect(144.f, 288.f, 16.f, 16.f),
							new CRect(0.f, 304.f, 96.f, 16.f),
							new CRect(96.f, 304.f, 32.f, 16.f),
							new CRect(128.f, 304.f, 64.f, 16.f),
							new CRect(192.f, 304.f, 64.f, 16.f),
							new CRect(256.f, 304.f, 64.f, 16.f),
							new CRect(0.f, 320.f, 88.f, 40.f),
						};
		// Every coordinate is scaled by two: the PTS_BSTART rect (0,32,80,32) becomes a region at
		// (0,64) of size 160 by 64.
		for(i = 0;i<PTS_MAX;i++){	//テクスチャ領域算出
			gp_reg[i] = new TextureRegion(gparts, grect[i].x*2.f, grect[i].y*2.f, grect[i].w*2.f, grect[i].h*2.f);
			}

		mjparts = new Texture(game, "mojidata.png");
		CRect	mjrect[]={	
				//記号
				new CRect(0.f, 0.f, 36.f, 36.f),
				new CRect(0.f, 36.f, 36.f, 36.f),
				new CRect(0.f, 72.f, 36.f, 36.f),
				new CRect(0.f, 108.f, 36.f, 36.f),
				new CRect(0.f, 144.f, 36.f, 36.f),
				new CRect(36.f, 0.f, 36.f, 36.f),
				new CRect(36.f, 36.f, 36.f, 36.f),
				new CRect(36.f, 72.f, 36.f, 36.f),
				new CRect(36.f, 108.f, 36.f, 36.f),
				new CRect(36.f, 144.f, 36.f, 36.f),
				new CRect(72.f, 0.f, 36.f, 36.f),
				new CRect(72.f, 36.f, 36.f, 36.f),
				new CRect(72.f, 72.f, 36.f, 36.f),
				new CRect(72.f, 108.f, 36.f, 36.f),
				new CRect(72.f, 144.f, 36.f, 36.f),
				new CRect(108.f, 0.f, 36.f, 36.f),
				new CRect(108.f, 36.f, 36.f, 36.f),
				new CRect(108.f, 72.f, 36.f, 36.f),
				new CRect(108.f, 108.f, 36.f, 36.f),
				new CRect(108.f, 144.f, 36.f, 36.f),
				new CRect(144.f, 0.f, 36.f, 36.f),
				new CRect(144.f, 36.f, 36.f, 36.f),
				new CRect(144.f, 72.f, 36.f, 36.f),					
				new CRect(144.f, 108.f, 36.f, 36.f),					
				new CRect(144.f, 144.f, 36.f, 36.f),					
				new CRect(180.f, 0.f, 36.f, 36.f),
				new CRect(180.f, 36.f, 36.f, 36.f),
				new CRect(180.f, 72.f, 36.f, 36.f),					
				new CRect(180.f, 108.f, 36.f, 36.f),					
				new CRect(180.f, 144.f, 36.f, 36.f),					
				new CRect(216.f, 0.f, 36.f, 36.f),
				new CRect(216.f, 36.f, 36.f, 36.f),					
				new CRect(216.f, 72.f, 36.f, 36.f),					
				new CRect(216.f, 108.f, 36.f, 36.f),					
				new CRect(216.f, 144.f, 36.f, 36.f),					
				new CRect(252.f, 0.f, 36.f, 36.f),
				new CRect(252.f, 72.f, 36.f, 36.f),					
				new CRect(252.f, 144.f, 36.f, 36.f),					
				new CRect(288.f, 0.f, 36.f, 36.f),
				new CRect(288.f, 36.f, 36.f, 36.f),					
				new CRect(288.f, 72.f, 36.f, 36.f),					
				new CRect(288.f, 108.f, 36.f, 36.f),					
				new CRect(288.f, 144.f, 36.f, 36.f),					
				new CRect(324.f, 0.f, 36.f, 36.f),
				new CRect(324.f, 36.f, 36.f, 36.f),					
				new CRect(324.f, 72.f, 36.f, 36.f),					
				//平仮名
				new CRect(0.f,432.f,36.f,36.f),
				new CRect(36.f, 432.f, 36.f, 36.f),
				new CRect(72.f, 432.f, 36.f, 36.f),
				new CRect(108.f, 432.f, 36.f, 36.f),
				new CRect(144.f, 432.f, 36.f, 36.f),
				new CRect(180.f, 432.f, 36.f, 36.f),
				new CRect(216.f, 432.f, 36.f, 36.f),
				new CRect(252.f, 432.f, 36.f, 36.f),
				new CRect(324.f, 432.f, 36.f, 36.f),
				new CRect(360.f, 432.f, 36.f, 36.f),
				new CRect(432.f, 432.f, 36.f, 36.f),
				
				new CRect(0.f,468.f,36.f,36.f),
				new CRect(72.f, 468.f, 36.f, 36.f),
				new CRect(108.f, 468.f, 36.f, 36.f),
				new CRect(144.f, 468.f, 36.f, 36.f),
				new CRect(180.f, 468.f, 36.f, 36.f),
				new CRect(216.f, 468.f, 36.f, 36.f),
				new CRect(252.f, 468.f, 36.f, 36.f),
				new CRect(396.f, 468.f, 36.f, 36.f),
				new CRect(432.f, 468.f, 36.f, 36.f),
				
				new CRect(36.f,360.f, 36.f,36.f),
				new CRect(72.f,360.f, 36.f,36.f),
				new CRect(108.f,360.f, 36.f,36.f),
				new CRect(144.f,360.f, 36.f,36.f),
				new CRect(180.f,360.f, 36.f,36.f),
				new CRect(216.f,360.f, 36.f,36.f),
				new CRect(324.f,360.f, 36.f,36.f),
				new CRect(360.f,360.f, 36.f,36.f),
				new CRect(396.f,360.f, 36.f,36.f),
				
				new CRect(0.f,396.f, 36.f,36.f),
				new CRect(72.f,396.f, 36.f,36.f),
				new CRect(108.f,396.f, 36.f,36.f),
				new CRect(144.f,396.f, 36.f,36.f),
				new CRect(180.f,396.f, 36.f,36.f),
				new CRect(432.f,396.f, 36.f,36.f),
				
				//濁点
				new CRect(396.f,216.f,36.f,36.f),
				new CRect(396.f, 252.f, 36.f, 36.f),
				new CRect(396.f, 288.f, 36.f, 36.f),
				new CRect(396.f, 324.f, 36.f, 36.f),
				//半濁点
				new CRect(432.f,180.f,36.f,36.f),
				new CRect(432.f,216.f,36.f,36.f),
				new CRect(432.f, 252.f, 36.f, 36.f),
				new CRect(432.f, 324.f, 36.f, 36.f),
				};
		// Same doubling as for gp_reg: the first rect (0,0,36,36) becomes a 72 by 72 region at the
		// origin. mjrect must hold at least MJP_MAX rects, or the loop throws
		// ArrayIndexOutOfBoundsException.
		for(i = 0;i<MJP_MAX;i++){	//テクスチャ領域算出
			mjp_reg[i] = new TextureRegion(mjparts, mjrect[i].x*2.f, mjrect[i].y*2.f, mjrect[i].w*2.f, mjrect[i].h*2.f);
			}

		//音関係
		GSOUND_PI = game.getAudio().newSound("se/pi.ogg");
		GSOUND_OK = game.getAudio().newSound("se/se_ok.ogg");
		GSOUND_MISS = game.getAudio().newSound("se/se_miss.ogg");
		GSOUND_SELE = game.getAudio().newSound("se/se_select.ogg");
		GSOUND_CHG = game.getAudio().newSound("se/se_chg.ogg");
		GSOUND_GEND = game.getAudio().newSound("se/se_gend.ogg");
		
		RKLib.rkAppLoad(game);
		RKLib.serverRKLoad(game);
	}
	
	/**
	 * Called when the GL textures must be rebuilt. If load has not run, only the default texture
	 * is reloaded; otherwise the two game atlases and RKLib's resources are reloaded instead.
	 */
	public static void reload()
	{
		if(firstload == false) disppts.reload();
		else
		{
			gparts.reload();
			mjparts.reload();
			RKLib.rkAppReload();
			RKLib.serverRKReload();
		}
	}
	
	public static void pauseMusic(){
		}
	
	public static void stopMusic(){
		}
	
	public static void resumeMusic(){
		}
	
	public static void chgVolMusic(){
		}
	
	/**
	 * Out-of-range numbers fall back to index 0, the title region, so GpartsReg(-1) and
	 * GpartsReg(31) both return gp_reg[0] rather than throwing. Before load runs, every entry is
	 * null.
	 */
	public static TextureRegion GpartsReg(int no)
	{
		if(no < 0 || no >= PTS_MAX)
			no = 0;
		return(gp_reg[no]);
	}

	/**
	 * Same clamping as GpartsReg: any number outside 0..88 returns mjp_reg[0].
	 */
	public static TextureRegion MjpartsReg(int no)
	{
		if(no < 0 || no >= MJP_MAX)
			no = 0;
		return(mjp_reg[no]);
	}
	
	/**
	 * Plays at half volume, and only when Settings enables sound. The GSOUND fields are null until
	 * load runs, so passing one earlier throws NullPointerException when sound is enabled.
	 */
	public static void playSound(Sound sound)
	{
		if(Settings.soundEnabled) sound.play(0.5f);
	}
	
	public static void playMusic(int mno)
	{
	}
}
