// Stand-in for the ad SDK, which is not reached here: no ad is ever ready on it.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
