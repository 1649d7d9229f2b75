// Stand-in for the platform ad SDK com.blery.sdk (not served by any registry): the start-up ad, which never shows here.
package com.blery.sdk;

import android.app.Activity;
import android.util.Log;

public class PlgFacade {
    public static void ShowOnStart(Activity activity) {
        Log.d("PlgFacade", "ShowOnStart: no network, nothing shown");
    }
}
