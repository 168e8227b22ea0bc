/*
 * Android activity that loads saved Settings once, sets up graphics and assets when the GL surface
 * is created, and starts on FirstLoadScreen. The flags firstTimeCreate and firstTimeSettings make
 * one-time work run only once, whether getStartScreen or onSurfaceCreated runs first. Later
 * surface creations reload the assets instead of loading them fully. The class also maps the back
 * key to gDat state changes, offers a sound toggle and a link in the options menu, and pauses the
 * music along with the activity.
 */
package com.eltemex.nonono;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import ralvira.framework.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import lib.ruckygames.RKGameActivity;
import lib.ruckygames.RKGraphic;
import lib.ruckygames.RKLib;

public class NononoActivity extends RKGameActivity {
	SharedPreferences spref;
	boolean firstTimeSettings=true;
	boolean firstTimeCreate=true;

    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	public  Screen getStartScreen() {
        // Clearing firstTimeSettings here makes onSurfaceCreated skip its own Settings.initload.
        // Settings therefore load once, whichever of the two methods runs first.
        if(firstTimeCreate){
			firstTimeSettings=false;
			// Get the previous state, if any:
            spref = getSharedPreferences("gamedat", 0);
            Settings.initload(this, spref);
        }
    	return new FirstLoadScreen(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	super.onSurfaceCreated(gl, config);
    	RKLib.PackageSet(getPackageName(), isDebuggable());

    	RKGraphic.Init();
    	// RKGraphic and gDat are set up again on every surface creation, not only the first.
    	gDat.init();

    	if (firstTimeCreate) {
    		if(firstTimeSettings){
    			firstTimeSettings=false;
                // Get the previous state, if any:
                spref = getSharedPreferences("gamedat", 0);
                Settings.initload(this, spref);
    		}

		   // Clearing firstTimeCreate afterwards sends every later surface creation to
		   // Assets.reload and stops getStartScreen from loading Settings again.
		   Assets.f_load(this);
		   firstTimeCreate=false;
	    } else {
		   Assets.reload();
	    }
    }

    @Override
    public void backPush(){
		// Back is ignored until the first surface setup has finished.
		if (firstTimeCreate) return;
    	screen.backpush();

    	// Back closes the app from the main menu and returns to the main menu from the game, word
    	// select and score states. In any other state it only calls screen.backpush.
    	switch (gDat.now_state){
    	case gDat.GMSTATE_MAINMENU:
    		finish();
    		break;
    	case gDat.GMSTATE_GAME:
    	case gDat.GMSTATE_WORDSELE:
    	case gDat.GMSTATE_SCORE:
    		gDat.pushState(gDat.GMSTATE_MAINMENU);
    		break;
    	default:
    		break;
    	}
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		menu.clear();

		// The menu is cleared and rebuilt each time, so the sound label shows the current
		// soundEnabled value.
		menu.add(0, 0, 0,Settings.soundEnabled?"Sound:On":"Sound:Off");
		menu.add(0, 1, 1,"More apps.");

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    switch (item.getItemId()) {
	    // sound on/off
	    case 0:
	    	// The toggle is saved at once, so it persists across restarts.
	    	Settings.soundEnabled=(!Settings.soundEnabled);
	    	Settings.save();
	    	break;
	    // more apps
	    case 1:
			startActivity(new Intent(Intent.ACTION_VIEW, RKLib.url));
	        break;
	    default:
	        return true;
	    }
	    return false;
	}

	private boolean isDebuggable() {
		boolean debuggable = false;

		PackageManager pm = getPackageManager();
		try
		{
			ApplicationInfo appinfo = pm.getApplicationInfo(getPackageName(), 0);
			// The app counts as debuggable when the FLAG_DEBUGGABLE bit is set in its
			// ApplicationInfo.
			debuggable = (0 != ( appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
		}
		catch(PackageManager.NameNotFoundException e)
		{
		    // treated as not debuggable
		}

		return debuggable;
	}


    @Override
    public void onPause() {
        // Music is paused before the activity pauses and resumed after it resumes.
        Assets.pauseMusic();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Assets.resumeMusic();
    }
}
