// Stand-in for the maker's library lib.ruckygames (not to be had), written from its callers here.
// The serverRK* members stand in for the maker's server, which can't be had: they fetch and draw
// nothing, and serverRKPush opens RKLib.url.
package lib.ruckygames;

import java.util.Random;

import android.content.Intent;
import android.net.Uri;

import ralvira.framework.gl.Texture;
import ralvira.framework.gl.TextureRegion;
import ralvira.framework.impl.GLGame;

import com.eltemex.nonono.R;

public class RKLib {
	public static final int gfps = 60;
	public static final float gwidth = 320;
	/** The store's page of the maker's apps (a placeholder). */
	public static Uri url = Uri.parse("market://search?q=pub:ruckygames");

	static final int FADE = 15;
	/** Updates of fade left: above 0 fading out, below 0 fading in. */
	static int fade = 0;

	private static String tag = "RKLib";
	private static boolean debug = false;
	private static final Random random = new Random();

	private static Texture appTex;
	private static TextureRegion[] appReg = new TextureRegion[4];
	private static CPoint[] appPos = new CPoint[0];
	private static int appHit = -1;

	public static void Log(String msg) {
		if (debug) android.util.Log.d(tag, msg);
	}

	public static void PackageSet(String packageName, boolean debuggable) {
		tag = packageName;
		debug = debuggable;
	}

	/** 0 to n-1. */
	public static int rand(int n) {
		return random.nextInt(n);
	}

	/** The count of n's decimal digits, 1 for 0. */
	public static int KetaGet(int n) {
		int k = 1;
		while (n >= 10) {
			n /= 10;
			k++;
		}
		return k;
	}

	public static void FadeInit() {
		fade = FADE;
	}

	public static void FadeNo() {
		fade = 0;
	}

	// The other apps' icons, one 64x64 cell each of rkapp.png; their links are R.array.rkapp_url.
	public static void rkAppLoad(GLGame game) {
		appTex = new Texture(game, "rkapp.png");
		for (int i = 0; i < appReg.length; i++)
			appReg[i] = new TextureRegion(appTex, i * 64, 0, 64, 64);
	}

	public static void rkAppReload() {
		appTex.reload();
	}

	public static void rkAppInit(int n) {
		appPos = new CPoint[n];
	}

	public static void rkAppSetPos(int i, CPoint pos) {
		appPos[i] = pos;
	}

	public static void rkAppPic() {
		for (int i = 0; i < appPos.length; i++)
			RKGraphic.drawSprite(appReg[i], CPoint.center(appPos[i]));
	}

	/** Whether the state's touch hit an icon; remembers which for rkAppUrlPush. */
	public static boolean rkAppTouch(RKGameState state) {
		for (int i = 0; i < appPos.length; i++) {
			if (state.touchCheck(CRect.center(appPos[i].x - 16, appPos[i].y - 16, 32, 32))) {
				appHit = i;
				return true;
			}
		}
		return false;
	}

	public static void rkAppUrlPush(GLGame game) {
		open(game, Uri.parse(game.getResources().getStringArray(R.array.rkapp_url)[appHit]));
	}

	public static void serverRKLoad(GLGame game) {
	}

	public static void serverRKReload() {
	}

	public static void serverRKPic(CPoint pos) {
	}

	public static void serverRKPush(GLGame game) {
		open(game, url);
	}

	private static void open(GLGame game, Uri uri) {
		game.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
