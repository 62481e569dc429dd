// Stand-in for the ad SDK, which is not reached here: no ad is ever ready on it.
package com.applovin.sdk;

public interface AppLovinAd {
}
