// Stand-in for the ad SDK, which is not reached here: no ad is ever ready on it.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) {
        // A new object per call, unlike AppLovin's shared instance.
        return new AppLovinSdk();
    }

    public static void initializeSdk(Context context) {
    }
}
