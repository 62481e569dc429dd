// Stand-in for the ad SDK, which is not reached here: no ad is ever ready on it.
package com.google.android.gms.ads;

/**
 * Not a View here, unlike the Google AdView, a ViewGroup.
 */
public class AdView {
}
