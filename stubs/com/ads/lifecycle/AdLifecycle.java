// Stand-in for the ad-lifecycle SDK com.ads.lifecycle (not served by any registry): logs each call under "AdLifecycle".
package com.ads.lifecycle;

import android.app.Activity;
import android.util.Log;

public class AdLifecycle {
    static final String TAG = "AdLifecycle";

    public static void init(Activity activity) {
        Log.d(TAG, "init");
    }

    public static void pause(Activity activity) {
        Log.d(TAG, "pause");
    }

    public static void resume(Activity activity) {
        Log.d(TAG, "resume");
    }
}
