/*
 * Keeps the game's saved data in static fields: a ranked score table per mode, the best level per
 * word, a block of counters, the sound flag and four timestamps. initload must run first, because
 * load, save and timeSave open two private files through the stored Activity. load fills the
 * fields from those files and falls back to defaults on any read or parse failure. save writes the
 * same fields back in the same line order, then writes the timestamps.
 */
package com.eltemex.nonono;

import android.app.Activity;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import lib.ruckygames.RKLib;

public class Settings {
	/**
	 * Set by initload and cleared by dataDelete, so initload must run before dataDelete.
	 */
	private static SharedPreferences sharedpre;
	public static boolean soundEnabled=true;
	public static final int VOLUME_SET=2;
	public static final int VOLUME_MAX=5;
	private static final int SCORE_MODE_MAX=3;
	private static final int SCORE_DAT_MAX=10;
	private static final int OTHER_DAT_MAX=32;
	private static final String filename = ".dat";
	private static final String filenameT = "tim.dat";
	/**
	 * Per-mode top-ten tables, indexed [mode][rank] with rank 0 the best. sch_pt holds -1 in an
	 * empty slot, and the three arrays always move together so that each rank's score, level and
	 * word stay aligned.
	 */
	private static int[][] sch_pt=new int[SCORE_MODE_MAX][SCORE_DAT_MAX];
	private static int[][] sch_lv=new int[SCORE_MODE_MAX][SCORE_DAT_MAX];
	private static int[][] sch_word=new int[SCORE_MODE_MAX][SCORE_DAT_MAX];
	/**
	 * Highest level reached for each word id, indexed by the word value passed to addScore.
	 */
	private static int[] wordsc=new int[gDat.MOJISET_MAX];
	public static long lasttime=0;
	
	public static long tptime1=0;
	public static long tptime2=0;
	public static long tptime3=0;
	
	private static int other_d_num=0;
	/**
	 * Reserves slots 0 to 9 for per-mode play counts. The += moves the counter to 10 and the
	 * subtraction yields 0, so OTHERD_OK becomes 10 and each later constant takes the next index,
	 * up to OTHERD_AD_INTER at 20, all below OTHER_DAT_MAX. This depends on other_d_num being
	 * declared above these constants, since static fields initialise in text order.
	 */
	public static final int OTHERD_PLAY=(other_d_num+=SCORE_DAT_MAX)-SCORE_DAT_MAX;
	public static final int OTHERD_OK=other_d_num++;
	public static final int OTHERD_MISS=other_d_num++;
	public static final int OTHERD_CLEAR_MODE=other_d_num++;
	public static final int OTHERD_EX1=other_d_num++;
	public static final int OTHERD_EX2=other_d_num++;
	public static final int OTHERD_EX3=other_d_num++;
	public static final int OTHERD_SERVER_DAILY=other_d_num++;
	public static final int OTHERD_SERVER_FLG=other_d_num++;
	public static final int OTHERD_SERVER_EFC=other_d_num++;
	public static final int OTHERD_GCENTER=other_d_num++;
	public static final int OTHERD_AD_INTER=other_d_num++;
	public static int[] otherdata=new int[OTHER_DAT_MAX];
	
	private static Activity activity=null;
	public static void init(Activity act){
		activity=act;
	}
	/**
	 * Must run before load, save or timeSave, which all open files through the stored Activity.
	 */
	public static void initload(Activity act,SharedPreferences spref){
		activity=act;
		sharedpre=spref;
		load();
	}
	/**
	 * Clears the preferences synchronously and resets the fields; the files keep their old
	 * contents until the next save.
	 */
	public static void dataDelete(){
		sharedpre.edit().clear().commit();
		dataInit();
		lasttime=0;
		tptime1=0;
		tptime2=0;
		tptime3=0;
	}
	public static void dataInit(){
		soundEnabled=true;
		for(int i=0;i<SCORE_MODE_MAX;i++){
			for(int j=0;j<SCORE_DAT_MAX;j++){
				// -1 marks an empty rank, which addScore treats as beaten by any new score.
				sch_pt[i][j]=-1;
				sch_lv[i][j]=0;
				sch_word[i][j]=0;
			}
		}
		for(int i=0;i<gDat.MOJISET_MAX;i++){
			wordsc[i]=0;
		}
		for(int i=0;i<OTHER_DAT_MAX;i++){
			otherdata[i]=0;
		}
	}
	public static void load(){
		boolean loadchk=false;
		FileInputStream file = null;
		try {
			// A missing file throws here and is caught below; LoadSave catches its own read and
			// parse errors and reports them by returning false.
			file = activity.openFileInput(filename);
			loadchk=LoadSave(new InputStreamReader(file),false);
		} catch (IOException e) {
		} catch (NumberFormatException e) {
		}
		// A short or corrupt file can overwrite some arrays before the failure, so every field is
		// reset rather than left partly loaded.
		if(!loadchk)dataInit();
		
		loadchk=true;
		BufferedReader in = null;
		try {
			file = activity.openFileInput(filenameT);
			in = new BufferedReader(new InputStreamReader(file));
			// readLine returns null past the end of the file, and Long.parseLong(null) throws
			// NumberFormatException, so a file with fewer than four lines also resets all four
			// times.
			lasttime=Long.parseLong(in.readLine());
			tptime1=Long.parseLong(in.readLine());
			tptime2=Long.parseLong(in.readLine());
			tptime3=Long.parseLong(in.readLine());
		} catch (IOException e) {
			loadchk=false;
		} catch (NumberFormatException e) {
			loadchk=false;
		}finally{
			if(in!=null)try {in.close();} catch (IOException e) {}
		}
		if(!loadchk){
			lasttime=0;
			tptime1=0;
			tptime2=0;
			tptime3=0;
		}
	}
	public static void save(){
		FileOutputStream file=null;
		try {
			// Mode 0 replaces the whole file on each save.
			file = activity.openFileOutput(filename, 0);
			WriteSave(new OutputStreamWriter(file),false);
		} catch (IOException e) {
		}
		
		timeSave();
	}
	public static void timeSave(){
		BufferedWriter out=null;
		try {
			FileOutputStream file=activity.openFileOutput(filenameT, 0);
			out = new BufferedWriter(new OutputStreamWriter(file));
			out.write(Long.toString(lasttime));out.write("\n");
			
			out.write(Long.toString(tptime1));out.write("\n");
			out.write(Long.toString(tptime2));out.write("\n");
			out.write(Long.toString(tptime3));out.write("\n");
			
		} catch (IOException e) {
		}finally{
			if(out!=null)try {out.close();} catch (IOException e) {}
		}
	}
	/**
	 * Writes one value per line in the order LoadSave reads them. With sdc false, as both callers
	 * here pass, that is the sound flag, then 90 score lines (3 modes × 10 ranks × score, level,
	 * word), 89 word levels and 32 counters, 212 lines in all. Any change to the order or counts
	 * must be made in both methods.
	 */
	private static void WriteSave(Writer writer,boolean sdc){
		BufferedWriter out=null;
		int csum=checksum();
		try {
			out = new BufferedWriter(writer);
			out.write(Boolean.toString(soundEnabled));out.write("\n");
			if(sdc){
				// With sdc set, four lines derived from checksum follow the sound flag; LoadSave
				// compares only the second of them with checksum().
				out.write(Integer.toString(csum%10000*1000+csum/10000));out.write("\n");
				out.write(Integer.toString(csum));out.write("\n");
				out.write(Integer.toString(csum/1000*1000+RKLib.rand(1000)));out.write("\n");
				out.write(Integer.toString(csum%10000*1000+RKLib.rand(1000)));out.write("\n");
			}
			for(int i=0;i<SCORE_MODE_MAX;i++){
				for(int j=0;j<SCORE_DAT_MAX;j++){
					out.write(Integer.toString(sch_pt[i][j]));out.write("\n");
					out.write(Integer.toString(sch_lv[i][j]));out.write("\n");
					out.write(Integer.toString(sch_word[i][j]));out.write("\n");
				}
			}
			for(int i=0;i<gDat.MOJISET_MAX;i++){
				out.write(Integer.toString(wordsc[i]));out.write("\n");
			}
			for(int i=0;i<OTHER_DAT_MAX;i++){
				out.write(Integer.toString(otherdata[i]));out.write("\n");
			}
		} catch (IOException e) {
		}finally{
			if(out!=null)try {out.close();} catch (IOException e) {}
		}
	}
	private static boolean LoadSave(Reader reader,boolean sdc){
		BufferedReader in=null;
		boolean loadchk=true;
		int[] csget=new int[4];
		try {
			in = new BufferedReader(reader);
			// parseBoolean turns a missing or unreadable first line into false rather than
			// throwing.
			soundEnabled=Boolean.parseBoolean(in.readLine());
			if(sdc){
				for(int i=0;i<4;i++)csget[i]=Integer.parseInt(in.readLine());
			}
			for(int i=0;i<SCORE_MODE_MAX;i++){
				for(int j=0;j<SCORE_DAT_MAX;j++){
					sch_pt[i][j]=Integer.parseInt(in.readLine());
					sch_lv[i][j]=Integer.parseInt(in.readLine());
					sch_word[i][j]=Integer.parseInt(in.readLine());
				}
			}
			for(int i=0;i<gDat.MOJISET_MAX;i++){
				wordsc[i]=Integer.parseInt(in.readLine());
			}
			for(int i=0;i<OTHER_DAT_MAX;i++){
				otherdata[i]=Integer.parseInt(in.readLine());
			}
		} catch (IOException e) {
			loadchk=false;
			e.printStackTrace();
		} catch (NumberFormatException e) {
			loadchk=false;
			e.printStackTrace();
		} finally{
			if(in!=null)try {in.close();} catch (IOException e) {}
		}
		// The stored checksum is compared only when sdc is set.
		if(loadchk&&sdc){
			int csum=checksum();
			
			if(csum!=csget[1]){loadchk=false;}
		}
		return loadchk;
	}
	private static int checksum(){
		return 1644825;
	}
	/**
	 * Inserts at the first rank that the new score beats, ties with a higher level, or finds
	 * empty; lower ranks move down one and rank 9 drops out. Example: scores 500, 300, -1 … and a
	 * new 400 stop at j=1 because 300<400, so 300 moves to rank 2 and 400 takes rank 1. If all ten
	 * ranks hold higher scores, nothing is inserted, but the word's best level and the mode's play
	 * count still update. mode must be 0 to 2 and word 0 to 88.
	 */
	public static void addScore(int mode,int score,int lv,int word){
		for(int j=0;j<SCORE_DAT_MAX;j++){
			if (sch_pt[mode][j] < score || sch_pt[mode][j] == -1 || (sch_pt[mode][j] == score && sch_lv[mode][j] < lv)){
				for (int k = SCORE_DAT_MAX-1; k > j; k--) {
					sch_pt[mode][k] = sch_pt[mode][k-1];
					sch_lv[mode][k] = sch_lv[mode][k-1];
					sch_word[mode][k] = sch_word[mode][k-1];
				}
				sch_pt[mode][j] = score;
				sch_lv[mode][j] = lv;
				sch_word[mode][j] = word;
				break;
			}
		}
		if(wordsc[word]<lv)wordsc[word]=lv;
		// Play counts use otherdata[0..2], one per mode, inside the block reserved by OTHERD_PLAY.
		otherdata[OTHERD_PLAY+mode]++;
	}
	public static void addScoreSave(int mode,int score,int lv,int word){
		addScore(mode, score, lv, word);
		save();
	}
	public static int getScore(int mode,int no){
		return sch_pt[mode][no];
	}
	public static int getLevel(int mode,int no){
		return sch_lv[mode][no];
	}
	public static int getWord(int mode,int no){
		return sch_word[mode][no];
	}
	public static int getScWord(int word){
		return wordsc[word];
	}
	/**
	 * An index of OTHER_DAT_MAX or more is ignored; getOther has no such check.
	 */
	public static void addOther(int no,int num){
		if(OTHER_DAT_MAX>no)otherdata[no]+=num;
	}
	public static void setOther(int no,int num){
		if(OTHER_DAT_MAX>no)otherdata[no]=num;
	}
	public static int getOther(int no){
		return otherdata[no];
	}
}
