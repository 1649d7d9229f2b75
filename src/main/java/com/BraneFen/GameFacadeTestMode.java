package com.BraneFen;

import android.app.Activity;
import android.util.Log;

/** What GameAdTestMode reads: the activity, the screen size and a log call. */
public class GameFacadeTestMode {
    /**
     * Nothing in this class sets these; readers see null and 0 until they are assigned.
     */
    public static Activity mContext = null;
    public static int screenW = 0, screenH = 0;

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
