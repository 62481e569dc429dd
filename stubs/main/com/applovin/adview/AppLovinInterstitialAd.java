// Stand-in for the ad SDK, which is not reached here: no ad is ever ready on it.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }

            public boolean isAdReadyToDisplay() {
                // Always false here, unlike AppLovin, where a loaded ad gives true.
                return false;
            }

            public void show() {
            }
        };
    }
}
