// Stand-in for the AdMob SDK (not served by any registry): the ad listener, callbacks GameAd overrides.
package com.google.android.gms.ads;

/**
 * Only two callbacks here; AdMob's AdListener also has onAdOpened and onAdClosed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
