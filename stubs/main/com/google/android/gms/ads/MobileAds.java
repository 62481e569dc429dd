// Stand-in for the ad SDK, which is not reached here: no ad is ever ready on it.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
