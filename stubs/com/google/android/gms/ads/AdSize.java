// Stand-in for the ad library (not served here; an ad service is not rebuilt): no ads are fetched.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
