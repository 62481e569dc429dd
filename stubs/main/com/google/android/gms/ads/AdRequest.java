// Stand-in for the ad SDK, which is not reached here: no ad is ever ready on it.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
