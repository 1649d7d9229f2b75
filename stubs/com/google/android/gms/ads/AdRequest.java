// Stand-in for the AdMob SDK (not served by any registry): an ad request and its builder.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    static final String TAG = "Ads";

    private AdRequest() {
    }

    // No network here: every load ends in onAdFailedToLoad(NETWORK_ERROR), called back on the UI thread.
    static void failLater(final AdListener listener, String what) {
        Log.i(TAG, what + ": no network, ad failed to load");
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public static class Builder {
        /**
         * Ignored here; AdMob sends test ads to the devices named.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
