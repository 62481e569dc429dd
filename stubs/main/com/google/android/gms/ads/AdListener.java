// Stand-in for the ad SDK, which is not reached here: no ad is ever ready on it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
