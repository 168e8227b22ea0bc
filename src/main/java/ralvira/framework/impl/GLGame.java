/*
 * Android activity that runs a Screen-based game on a GLSurfaceView; the GL render thread calls
 * onSurfaceCreated and onDrawFrame to drive the current screen. onCreate builds the graphics,
 * file, audio and input objects and the banner and interstitial ads before any surface exists.
 * onSurfaceCreated makes the start screen, and each frame then updates and presents it with the
 * elapsed seconds. The UI and render threads share state under the stateChanged monitor: onPause
 * asks for Paused or Finished and blocks until onDrawFrame has paused the screen and set Idle.
 * ShowAd, reloadAd and showInter move ad work onto the handler's thread through posted runnables.
 */
package ralvira.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import ralvira.framework.Audio;
import ralvira.framework.FileIO;
import ralvira.framework.Game;
import ralvira.framework.Graphics;
import ralvira.framework.Input;
import ralvira.framework.Screen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.eltemex.nonono.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import lib.ruckygames.RKLib;

public abstract class GLGame extends Activity implements Game, GLSurfaceView.Renderer {
    /**
     * Idle marks that the render thread has acknowledged a pause or finish request; onPause waits
     * for it.
     */
    enum GLGameState {
        Initialized,
        Running,
        Paused,
        Finished,
        Idle
    }
    
    GLSurfaceView glView;
    GLGraphics glGraphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    GLGameState state = GLGameState.Initialized;
    /**
     * Monitor for state: both threads lock it to read or write state, and they wait and notify on
     * it.
     */
    Object stateChanged = new Object();
    long startTime = System.nanoTime();
    public Screen screen = null;
    
	private LinearLayout llayout;
	private AdView adView;
    private	InterstitialAd admob_interstitial;
	
	/**
	 * adviewflg is the banner visibility last requested, and adviewrun is true while a posted
	 * banner runnable has not yet run. Both are volatile because one thread writes them and
	 * another reads them.
	 */
	volatile boolean adviewflg = false;
	volatile boolean adviewrun = false;
	/**
	 * Created when the activity is constructed, so posted runnables run on that thread's looper.
	 */
	Handler handler = new Handler();

	boolean	adinterrun = false;
	/**
	 * True from a showInter call until the interstitial closes, fails to load, or is found not
	 * loaded; picflgInter exposes it.
	 */
	private	boolean	adinter_pic;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        
        setContentView(R.layout.main);
        
        adinter_pic = false;
        
        // No interstitial is requested here. The first request comes from the banner's onAdLoaded
        // or from showInter's fallback.
        admob_interstitial = new InterstitialAd(this);
        admob_interstitial.setAdUnitId(this.getString(R.string.admob_inter));

        admob_interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            	RKLib.Log("ad inter loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adinter_pic = false;
            	RKLib.Log("ad inter failed to load");       
            }

            @Override
            public void onAdOpened() {
            	RKLib.Log("ad inter opened");
            }

            @Override
            public void onAdLeftApplication() {
            	RKLib.Log("ad inter left apps");
            }

            @Override
            public void onAdClosed() {
                // Requests the next interstitial as soon as one closes, so a later showInter finds
                // it loaded.
                adinter_pic = false;
            	RKLib.Log("ad inter closed");
                admob_interstitial.loadAd(new AdRequest.Builder().build());
            }

        });
        
        adView = new AdView(this);
        adView.setAdUnitId(this.getString(R.string.admob_banner)); 
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
    		@Override
    		public void onAdLoaded() {
            	RKLib.Log("ad banner loaded");
            	
            	// Each banner load also starts an interstitial request when none is ready, which
            	// is what loads the first interstitial.
            	if (!admob_interstitial.isLoaded())
    	        admob_interstitial.loadAd(new AdRequest.Builder().build());
    		}
    		});
        adView.loadAd(new AdRequest.Builder().build());

        llayout = findViewById(R.id.adView);

        llayout.setVisibility(View.VISIBLE);
        llayout.addView(adView);
        
        glView = findViewById(R.id.glSurface);
        glView.setRenderer(this);

        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics minfo = new DisplayMetrics();
        display.getMetrics(minfo);
        int w = (int)RKLib.gwidth;
        // Keeps RKLib's logical width and scales the height by the display's height-to-width
        // ratio, rounding up so the logical screen covers the whole display.
        int h = (int)Math.ceil(RKLib.gwidth/minfo.widthPixels*minfo.heightPixels);
        RKLib.Log("w:"+w+" h:"+h+" | dw:"+minfo.widthPixels+" dh"+minfo.heightPixels);
        glGraphics = new GLGraphics(glView, w, h, minfo.widthPixels, minfo.heightPixels);
        fileIO = new AndroidFileIO(getAssets());
        audio = new AndroidAudio(this);
        input = new AndroidInput(this, glView, 1.f, 1.f);
        RKLib.Log("debug ");
    }
    
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
        adView.resume();
    }    

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {        
        // The GL context is new on each surface creation, so the graphics wrapper receives it
        // before any screen code runs.
        glGraphics.setGL(gl);
        
        synchronized(stateChanged) {
            // Only the first surface creation builds the start screen, even when a pause came
            // before it. Later surfaces keep the same screen and resume it.
            if(screen == null)
                screen = getStartScreen();
            state = GLGameState.Running;
            screen.resume();
            // Resetting the clock keeps the time spent paused out of the first frame's deltaTime.
            startTime = System.nanoTime();
            // Wakes an onPause that is waiting; it sees Running and makes its pause request again.
            stateChanged.notifyAll();
        }        
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) { 
        GLGameState state = null;
        
        synchronized(stateChanged) {
            // Copies the state under the lock and then acts on the copy, so screen calls run
            // without holding the monitor and onPause can change the state meanwhile.
            state = this.state;
        }
        
        if(state == GLGameState.Running) {
            // Seconds since the previous frame: 16,666,667 ns gives about 0.0167.
            float deltaTime = (System.nanoTime()-startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            
            screen.update(deltaTime);
            screen.present(deltaTime);
        }
        
        // A pause request pauses the screen once on the render thread, and then Idle releases
        // onPause.
        if(state == GLGameState.Paused) {
            screen.pause();
            synchronized(stateChanged) {
                this.state = GLGameState.Idle;
                stateChanged.notifyAll();
            }
        }
        
        // Finishing also disposes the screen. Idle then stops further updates, because only
        // Running draws.
        if(state == GLGameState.Finished) {
            screen.pause();
            screen.dispose();
            synchronized(stateChanged) {
                this.state = GLGameState.Idle;
                stateChanged.notifyAll();
            }
        }    
    }
    
    @Override
    public void onPause() {
    	RKLib.Log("onPause start");
        synchronized(stateChanged) {
            // isFinishing separates a pause that ends the activity from one that does not; only
            // the first makes onDrawFrame dispose the screen.
            if(isFinishing())
                state = GLGameState.Finished;
            else
                state = GLGameState.Paused;
            // Waits until the render thread reports Idle. If a surface creation sets Running
            // first, the request is made again and the wait continues; an interrupt is ignored and
            // waiting resumes.
            while(true) {
                try {
                	RKLib.Log("stateChanged wait start | "+state);
                    stateChanged.wait();
                    if(state == GLGameState.Running) {
                    	if(isFinishing())
                            state = GLGameState.Finished;
                        else
                            state = GLGameState.Paused;
                    	RKLib.Log("retry");
                    }else{
                    	RKLib.Log("stateChanged wait end | "+state);
                    	break;
                    	}
                } catch (InterruptedException e) { }
            }
        }
        // The wait above must come before glView.onPause, because once the view is paused no
        // onDrawFrame runs to set Idle.
        adView.pause();
        glView.onPause();
        super.onPause();
        RKLib.Log("onPause end");
    }
    
    public GLGraphics getGLGraphics() {
        return glGraphics;
    }
    
    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }    
    
    @Override
    public Graphics getGraphics() {
        // Only the OpenGL path exists; callers use getGLGraphics instead.
        throw new IllegalStateException("We are using OpenGL!");
    }
    
    @Override
    public Audio getAudio() {
        return audio;
    }
  
    /**
     * The old screen is paused and disposed before the new one is resumed and given update(0), so
     * the new screen has updated once before it becomes current. Passing null throws
     * IllegalArgumentException.
     */
    @Override
    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");
        
        if (this.screen != null) {
            this.screen.pause();
            this.screen.dispose();
        }
        screen.resume();        
        screen.update(0);
        this.screen = screen;
    }
    
    @Override
    public Screen getCurrentScreen() {
        return screen;
    }   
    
    /**
     * Returns at once when the requested visibility is already set. While a post is pending, it
     * only records the flag, and the pending runnable applies it. For example, ShowAd(false) then
     * ShowAd(true) before the runnable runs leaves one runnable that shows the banner and loads a
     * new ad.
     */
    public void ShowAd(boolean show){
    	if(adviewflg == show)
    		return;
    	adviewflg = show;
    	if(adviewrun){
    		return;
    		}
    	adviewrun = true;
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Views and ads are touched only inside this posted runnable, on the handler's
				// thread. adviewrun is cleared before adviewflg is read, so a later change
				// either is read here or posts again.
				handler.post(new Runnable() {
					@Override
					public void run() {
						adviewrun = false;
						llayout.setVisibility(adviewflg?View.VISIBLE:View.INVISIBLE);
						if(adviewflg){
							adView.loadAd(new AdRequest.Builder().build());
						}
					}
				});
				}}).start();
    	}
    
    /**
     * Shares adviewrun with ShowAd, so a call made while a ShowAd runnable is pending is dropped.
     * The banner reloads only if it is meant to be visible.
     */
    public void reloadAd(){
    	if(adviewrun) return;
    	adviewrun = true;
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(adviewflg)
							adView.loadAd(new AdRequest.Builder().build());
						adviewrun = false;
					}
				});
				}}).start();
    	}

	public void showInter()
	{
		RKLib.Log("show inter");
    	// adinterrun drops repeated calls until the posted runnable has run. adinter_pic is set
    	// before posting, so picflgInter reads true right away.
    	if(adinterrun) return;
    	adinterrun = true;
    	adinter_pic = true;
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Without a loaded ad, the flag is cleared at once and a load is
						// requested, so no ad appears for this call.
						if(admob_interstitial.isLoaded()){
							admob_interstitial.show();
							RKLib.Log("ad show");
							}
						else{
			    			adinter_pic = false;
			                admob_interstitial.loadAd(new AdRequest.Builder().build());
						}
						adinterrun = false;
					}
				});
				}}).start();
		}

	/**
	 * Callers can poll this to learn whether an interstitial is showing or about to show. It turns
	 * false on close, on a failed load, or when no ad was ready.
	 */
	public boolean	picflgInter(){
		return adinter_pic;
		}
}
