// Stand-in for the ad SDK, which is not reached here: no ad is ever ready on it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false; the Google class gives true once loaded.
        return false;
    }

    public void show() {
    }
}
