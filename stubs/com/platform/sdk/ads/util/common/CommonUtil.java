// Stand-in for the platform ad SDK com.platform.sdk (not served by any registry): its context-free toast helper, logged here.
package com.platform.sdk.ads.util.common;

import android.util.Log;

public class CommonUtil {
    public static void Toast(String text, boolean longDuration) {
        Log.d("CommonUtil", "Toast: " + text);
    }
}
