// Stand-in for the Chartboost SDK (not served by any registry): start, delegate, lifecycle, interstitial; never fills.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class Chartboost {
    static final String TAG = "Chartboost";

    private static ChartboostDelegate delegate;

    /**
     * Only logs; Chartboost starts its SDK with the app ID and signature.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "startWithAppId");
    }

    public static void setImpressionsUseActivities(boolean useActivities) {
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    // No network here: the load fails and the delegate hears it on the UI thread.
    public static void showInterstitial(final String location) {
        Log.i(TAG, "showInterstitial " + location + ": no network");
        final ChartboostDelegate d = delegate;
        if (d == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                d.didFailToLoadInterstitial(location, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
            }
        });
    }
}
