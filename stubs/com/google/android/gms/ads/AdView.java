// Stand-in for the AdMob SDK (not served by any registry): the banner view; it never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here, unlike the SDK, which keeps it.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.failLater(listener, "banner");
    }

    public void destroy() {
        Log.i(AdRequest.TAG, "banner destroyed");
        listener = null;
    }
}
