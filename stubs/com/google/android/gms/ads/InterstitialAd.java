// Stand-in for the ad library (not served here; an ad service is not rebuilt): no ads are fetched.
// Loaded after loadAd; show() logs "interstitial shown" (tag Ads), then tells the listener it
// opened and closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("Ads", "interstitial shown");
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
