// Stand-in for the ad SDK, which is not reached here: no ad is ever ready on it.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
