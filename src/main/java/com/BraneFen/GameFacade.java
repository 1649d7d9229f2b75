package com.BraneFen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;

import com.BraneFen.GameAd.GameAd;

/**
 * Static facade over GameAd: the activity, its screen size and the calls the launcher and the
 * ad handler make. Each call logs its name under the tag "GameFacade".
 */
public class GameFacade {
    public static final String TAG = "GameFacade";

    /**
     * Null until RandAdCreate30Rate runs; calling showQuitDialog before then throws a
     * NullPointerException.
     */
    public static Activity mContext = null;
    /**
     * Pixels from the display metrics, 0 until RandAdCreate30Rate runs.
     */
    public static int screenW = 0, screenH = 0;

    public static void SetNotUseChartboost() {
        Log.d(TAG, "SetNotUseChartboost");
        GameAd.useChartboost = false;
    }

    /** Sets the activity and screen size, builds GameAd and shows an interstitial 3 times in 10. */
    public static void RandAdCreate30Rate(Activity activity) {
        Log.d(TAG, "RandAdCreate30Rate");
        mContext = activity;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
        // Must run before the first getInstance call here; the other methods call getInstance with
        // no init of their own.
        GameAd.init();
        GameAd.getInstance().showInterstitial(0.3f);
    }

    public static void setBannerMiddleBottom() {
        Log.d(TAG, "setBannerMiddleBottom");
        GameAd.getInstance().setBannerPos(GameAd.BannerPos.MIDDLE_BOTTOM);
    }

    public static void setBannerMiddleTop() {
        Log.d(TAG, "setBannerMiddleTop");
        GameAd.getInstance().setBannerPos(GameAd.BannerPos.MIDDLE_TOP);
    }

    public static void showBanner() {
        Log.d(TAG, "showBanner");
        GameAd.getInstance().showBanner();
    }

    public static void hideBanner() {
        Log.d(TAG, "hideBanner");
        GameAd.getInstance().hideBanner();
    }

    public static void showInterstitial() {
        Log.d(TAG, "showInterstitial");
        GameAd.getInstance().showInterstitial(1f);
    }

    /** Asks on the UI thread; yes finishes the activity, no closes the dialog. */
    public static void showQuitDialog() {
        Log.d(TAG, "showQuitDialog");
        // Captured once, so the dialog and finish use this activity even if mContext is replaced
        // meanwhile.
        final Activity activity = mContext;
        // The dialog is built and shown on the UI thread, so this method can be called from any
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle("Quit")
                        .setMessage("Do you want to quit the game?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d(TAG, "quit: yes");
                                activity.finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d(TAG, "quit: no");
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    // GameAd has no lifecycle calls of its own: these only record that they ran.
    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onStart() {
        Log.d(TAG, "onStart");
    }

    public static void onStop() {
        Log.d(TAG, "onStop");
    }

    public static void destroyAds() {
        Log.d(TAG, "destroyAds");
        GameAd.getInstance().destroyAds();
    }
}
