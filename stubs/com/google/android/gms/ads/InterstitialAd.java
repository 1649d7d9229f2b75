// Stand-in for the AdMob SDK (not served by any registry): the full-screen ad; it never loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never true here, unlike the SDK after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w(AdRequest.TAG, "interstitial not loaded, nothing shown");
    }

    public void loadAd(AdRequest request) {
        AdRequest.failLater(listener, "interstitial");
    }
}
