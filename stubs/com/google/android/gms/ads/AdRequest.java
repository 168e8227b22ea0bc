// Stand-in for the ad library (not served here; an ad service is not rebuilt): no ads are fetched.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
