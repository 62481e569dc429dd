// Stand-in for the ad SDK, which is not reached here: no ad is ever ready on it.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;

public class Interstitial {
    public Interstitial(Context context, String placementId) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        // Always false here; in Appnext, a loaded ad gives true.
        return false;
    }

    public void showAd() {
    }
}
