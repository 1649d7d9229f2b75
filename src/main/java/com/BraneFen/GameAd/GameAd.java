/*
 * Shows in-game ads on the activity held in GameFacade.mContext, using Chartboost or AdMob banners
 * and interstitials depending on the static useChartboost flag. The static fields are
 * configuration that must be set before init() builds the single instance, because setup reads
 * them once to pick the ad unit IDs or Chartboost credentials. Every step that touches views or
 * the ad SDKs is posted to the activity's UI thread through runOnUiThread. The banner sits in a
 * full-screen RelativeLayout laid over the activity content, and bringToFront re-attaches and
 * re-adds it so it stays on top after loads, repositioning or hiding. destroyAds tears the ads
 * down and clears both the instance and the shared context.
 */
package com.BraneFen.GameAd;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.BraneFen.GameFacade;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;
import java.util.Random;

/**
 * 广告（Admob / Chartboost）统一入口
 */
public class GameAd {
    /**
     * The shared object: set by init, cleared by destroyAds and returned by getInstance.
     */
    public static GameAd instance = null;
    // 如果定义了这个ID，并且该ID大于等于0，则使用以下ADId，否则使用原始ID
    public static int randAdId = -1;
    /**
     * Only consulted when randAdId >= 0; in that case a value >= 0 here selects the rand2 IDs over
     * the rand IDs.
     */
    public static int rand2AdId = -1;
    // 是否使用chartboost
    public static boolean useChartboost = false;
    // 到达该时间点之后才使用随机的chartboost key
    public static long delayMillions = 1433800000000L;
    // Admob
    public static String bannerId = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String interstitialId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    // Chartboost
    public static String chartboostKey = "YOUR_CHARTBOOST_APP_ID";
    public static String chartboostSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

    // 随机ID
    public static String randBannerId = "";
    /**
     * The rand pair is used when randAdId >= 0 and rand2AdId < 0; the rand2 pair is used when both
     * are >= 0.
     */
    public static String randInterstitialId = "";
    public static String rand2BannerId = "";
    public static String rand2InterstitialId = "";
    /**
     * The Chartboost random credentials depend only on randAdId and the clock reaching
     * delayMillions; rand2AdId plays no part for Chartboost.
     */
    public static String randChartboostKey = "";
    public static String randChartboostSignature = "";
    public static String tag = "GameAd";

    public String testId = "success";
    private AdView bannerView = null;
    private InterstitialAd interstitial = null;
    private Random rand = new Random();
    /**
     * Counts failed interstitial loads since the last success or the last showInterstitial call;
     * limits automatic retries.
     */
    private int interstitialFailedTimes = 0;
    /**
     * Pixel size of the standard BANNER size at the context's density; stays 0 if there was no
     * context at construction.
     */
    private int bannerW = 0, bannerH = 0;
    /**
     * Selects how setBannerPos places the banner: with setX/setY when true, with layout margins
     * otherwise.
     */
    private boolean canUseXY = false;
    /**
     * Full-screen container holding the banner; layoutLP is kept so bringToFront can re-attach it
     * with the same parameters.
     */
    private RelativeLayout layout = null;
    private RelativeLayout.LayoutParams layoutLP = null;
    /**
     * Holds the banner's fixed size and, in margin mode, its position; the same object is reused
     * on every re-add.
     */
    private RelativeLayout.LayoutParams bannerLP = null;

    /**
     * Replaces any existing instance; the constructor then queues ad setup, so ads are not ready
     * when this returns.
     */
    public static void init() {
        instance = new GameAd();
    }

    public GameAd() {
        // 是否能使用setX、setY
        canUseXY = false;
        // Scans View's public methods by reflection; finding either setX or setY is taken as
        // enough to use both.
        Method[] ms = View.class.getMethods();
        for (int i = ms.length - 1; i >= 0; --i) {
            String name = ms[i].getName();
            if (name.equals("setX") || name.equals("setY")) {
                canUseXY = true;
                break;
            }
        }
        // Without a context there is no screen density and setupAd builds no ads either.
        if (GameFacade.mContext != null) {
            bannerW = AdSize.BANNER.getWidthInPixels(GameFacade.mContext);
            bannerH = AdSize.BANNER.getHeightInPixels(GameFacade.mContext);
        }
        // Must come after bannerW and bannerH are computed, since setupAdmobAd sizes the banner
        // with them.
        setupAd();
    }
    /**
     * Nine banner anchors on a 3x3 grid; the first word is the horizontal place and the second the
     * vertical one.
     */
    public enum BannerPos {
        LEFT_TOP,
        MIDDLE_TOP,
        RIGHT_TOP,
        LEFT_MIDDLE,
        MIDDLE_MIDDLE,
        RIGHT_MIDDLE,
        LEFT_BOTTOM,
        MIDDLE_BOTTOM,
        RIGHT_BOTTOM
    }

    private void setupAd() {
        // GameFacade.mContext不为null时才初始化广告
        if (GameFacade.mContext != null) {
            // Setup runs on the UI thread, and any exception is caught and logged so a failing SDK
            // does not crash the activity; if it fails before bannerView or interstitial is
            // assigned, those stay null and the methods guarded by them do nothing.
            GameFacade.mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(tag, "setup ad now");
                    try {
                        if (useChartboost) {
                            setupChartboostAd();
                            Log.e(tag, "setup chartboost completed");
                        } else {
                            setupAdmobAd();
                            Log.e(tag, "setup admob completed");
                        }
                    } catch (Exception ex) {
                        Log.e(tag, "setup ad error, msg as follow: ");
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Builds the container, then the banner, then the interstitial; no ad is requested here, since
     * banners load in showBanner and interstitials in showInterstitial.
     */
    private void setupAdmobAd() {
        // layout view
        layout = new RelativeLayout(GameFacade.mContext);
        layoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // addContentView lays the container over the existing content instead of replacing it.
        GameFacade.mContext.addContentView(layout, layoutLP);
        // banner
        bannerView = new AdView(GameFacade.mContext);
        // Must follow the bannerView assignment, because setBannerId does nothing while bannerView
        // is null.
        setBannerId();
        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setVisibility(View.VISIBLE);
        bannerLP = new RelativeLayout.LayoutParams(bannerW, bannerH);
        bannerView.setLayoutParams(bannerLP);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (bannerView != null) {
                    // Re-adding and showing the banner on every load means a banner hidden by
                    // hideBanner reappears when a pending load finishes.
                    bringToFront();
                    Log.e(tag, "banner loaded completed");
                }
            }
        });
        layout.addView(bannerView);
        // interstitial
        interstitial = new InterstitialAd(GameFacade.mContext);
        setInterstitialId();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A successful load resets the retry count and shows at once, so every completed
                // interstitial load ends in a display.
                interstitialFailedTimes = 0;
                if (interstitial != null) {
                    interstitial.show();
                    Log.e(tag, "interstitial loaded completed");
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Retries non-network failures while the count is below 2: a first failure at
                // count 0 retries and makes it 1, a second retries and makes it 2, and a third
                // stops, so one show request makes at most three attempts; network errors are
                // counted but never retried.
                if (interstitialFailedTimes < 2 && errorCode != AdRequest.ERROR_CODE_NETWORK_ERROR) {// 非网络错误导致的请求失败，且失败次数小于2时，再请求一次
                    loadInterstitial();
                }
                ++interstitialFailedTimes;
                Log.e(tag, "interstitial loaded failed");
            }
        });
    }
    private void setupChartboostAd() {
        // The random credentials are used only when randAdId >= 0 and the current epoch time in
        // milliseconds has reached delayMillions; otherwise the default key and signature apply.
        if (randAdId >= 0 && (System.currentTimeMillis() >= delayMillions)) {
            Chartboost.startWithAppId(GameFacade.mContext, randChartboostKey, randChartboostSignature);
        } else {
            Chartboost.startWithAppId(GameFacade.mContext, chartboostKey, chartboostSignature);
        }
        Chartboost.setImpressionsUseActivities(false);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        // The delegate only logs interstitial load failures; no other Chartboost callback is
        // handled.
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                Log.e(tag, "INTERSTITIAL '" + location + "' REQUEST FAILED - " + error.name());
            }
        });
        // Passes the activity's create step to Chartboost; destroyAds makes the matching onDestroy
        // call.
        Chartboost.onCreate(GameFacade.mContext);
    }
    /**
     * Only works in AdMob mode, since bannerView stays null with Chartboost; each call requests a
     * fresh ad after making the banner visible.
     */
    public void showBanner() {
        if (GameFacade.mContext != null && bannerView != null) {
            GameFacade.mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(tag, "load banner");
                    bringToFront();
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }
    /**
     * Hides the container and banner but leaves them attached, so showBanner, setBannerPos or a
     * finished load shows them again.
     */
    public void hideBanner() {
        if (GameFacade.mContext != null && bannerView != null) {
            GameFacade.mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerView != null) {
                        Log.e(tag, "hide banner");
                        layout.setVisibility(View.INVISIBLE);
                        bannerView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    /**
     * 展示插屏广告
     * @param rate 0~1之间的Float
     */
    public void showInterstitial(float rate) {
        // rate is a probability: nextFloat() is in [0, 1), so rate 0.3 shows on about 30% of
        // calls, rate <= 0 never shows and rate >= 1 always passes; the draw happens on the
        // caller's thread before posting.
        if (GameFacade.mContext != null && rand.nextFloat() < rate) {
            GameFacade.mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (useChartboost) {
                        Chartboost.showInterstitial("Default");
                        Log.e(tag, "show or load chartboost interstitial");
                    } else if (interstitial != null) {
                        // Each show request gets a fresh retry budget for the load it may start.
                        interstitialFailedTimes = 0;
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                            Log.e(tag, "show interstitial now");
                        } else {
                            // When no ad is ready the display is deferred: onAdLoaded shows it
                            // once the load finishes.
                            loadInterstitial();
                        }
                    }
                }
            });
        }
    }
    /**
     * Loads are always posted, even from listener callbacks already on the UI thread, so the
     * request runs after the current callback returns.
     */
    private void loadInterstitial() {
        if (GameFacade.mContext != null && interstitial != null) {
            GameFacade.mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    interstitial.loadAd(new AdRequest.Builder().build());
                    Log.e(tag, "load interstitial");
                }
            });
        }
    }
    /**
     * Picks the unit ID: randAdId < 0 gives interstitialId; otherwise rand2AdId < 0 gives
     * randInterstitialId, else rand2InterstitialId; for example randAdId = 0 and rand2AdId = -1
     * select randInterstitialId.
     */
    private void setInterstitialId() {
        if (interstitial != null) {
            if (randAdId < 0) {
                interstitial.setAdUnitId(interstitialId);
            } else {
                if (rand2AdId < 0) {
                    interstitial.setAdUnitId(randInterstitialId);
                } else {
                    interstitial.setAdUnitId(rand2InterstitialId);
                }
            }
        }
    }
    /**
     * Uses the same selection as setInterstitialId, so banner and interstitial always come from
     * the same ID set.
     */
    private void setBannerId() {
        if (bannerView != null) {
            if (randAdId < 0) {
                bannerView.setAdUnitId(bannerId);
            } else {
                if (rand2AdId < 0) {
                    bannerView.setAdUnitId(randBannerId);
                } else {
                    bannerView.setAdUnitId(rand2BannerId);
                }
            }
        }
    }
    /**
     * With no context only the references are dropped; with a context the banner is destroyed on
     * the UI thread and the instance and context are cleared there, so the clearing happens after
     * this method returns.
     */
    public void destroyAds() {
        if (GameFacade.mContext == null) {
            if (bannerView != null) {
                bannerView = null;
            }
            if (interstitial != null) {
                interstitial = null;
            }
            instance = null;
        } else {
            GameFacade.mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerView != null) {
                        bannerView.destroy();
                        bannerView = null;
                        Log.e(tag, "destroy banner now");
                    }
                    if (interstitial != null) {
                        interstitial = null;
                        Log.e(tag, "destroy interstitial now");
                    }
                    if (useChartboost) {
                        Chartboost.onDestroy(GameFacade.mContext);
                    }
                    instance = null;
                    // Clearing the shared context makes every method guarded by
                    // GameFacade.mContext return without effect until the host sets it again.
                    GameFacade.mContext = null;
                }
            });
        }
    }
    /**
     * 设置banner的位置
     * @param pos 位置
     */
    public void setBannerPos(final BannerPos pos) {
        if (GameFacade.mContext != null && bannerView != null) {
            GameFacade.mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (canUseXY) {// 是否能使用setX、setY
                        switch (pos) {
                            case LEFT_TOP:
                                bannerView.setX(0);
                                bannerView.setY(0);
                                break;
                            case MIDDLE_TOP:
                                bannerView.setX((GameFacade.screenW-bannerW)*0.5f);
                                bannerView.setY(0);
                                break;
                            case RIGHT_TOP:
                                bannerView.setX(GameFacade.screenW-bannerW);
                                bannerView.setY(0);
                                break;
                            case LEFT_MIDDLE:
                                bannerView.setX(0);
                                bannerView.setY((GameFacade.screenH-bannerH)*0.5f);
                                break;
                            case MIDDLE_MIDDLE:
                                bannerView.setX((GameFacade.screenW-bannerW)*0.5f);
                                bannerView.setY((GameFacade.screenH-bannerH)*0.5f);
                                break;
                            case RIGHT_MIDDLE:
                                bannerView.setX(GameFacade.screenW-bannerW);
                                bannerView.setY((GameFacade.screenH-bannerH)*0.5f);
                                break;
                            case LEFT_BOTTOM:
                                bannerView.setX(0);
                                bannerView.setY(GameFacade.screenH-bannerH);
                                break;
                            case MIDDLE_BOTTOM:
                                bannerView.setX((GameFacade.screenW-bannerW)*0.5f);
                                bannerView.setY(GameFacade.screenH-bannerH);
                                break;
                            case RIGHT_BOTTOM:
                                bannerView.setX(GameFacade.screenW-bannerW);
                                bannerView.setY(GameFacade.screenH-bannerH);
                                break;
                        }
                    } else {
                        switch (pos) {
                            case LEFT_TOP:
                                // Margin mode pins the banner by filling the leftover space: for
                                // LEFT_TOP the right margin takes all spare width and the bottom
                                // margin all spare height.
                                bannerLP.setMargins(0, 0, GameFacade.screenW-bannerW, GameFacade.screenH-bannerH);
                                break;
                            case MIDDLE_TOP:
                                // Integer halving floors odd spare space, so the banner can sit
                                // one pixel off centre.
                                bannerLP.setMargins((GameFacade.screenW-bannerW)/2, 0, (GameFacade.screenW-bannerW)/2, GameFacade.screenH-bannerH);
                                break;
                            case RIGHT_TOP:
                                bannerLP.setMargins(GameFacade.screenW-bannerW, 0, 0, GameFacade.screenH-bannerH);
                                break;
                            case LEFT_MIDDLE:
                                bannerLP.setMargins(0, (GameFacade.screenH-bannerH)/2, GameFacade.screenW-bannerW, (GameFacade.screenH-bannerH)/2);
                                break;
                            case MIDDLE_MIDDLE:
                                bannerLP.setMargins((GameFacade.screenW-bannerW)/2, (GameFacade.screenH-bannerH)/2, (GameFacade.screenW-bannerW)/2, (GameFacade.screenH-bannerH)/2);
                                break;
                            case RIGHT_MIDDLE:
                                bannerLP.setMargins(GameFacade.screenW-bannerW, (GameFacade.screenH-bannerH)/2, 0, (GameFacade.screenH-bannerH)/2);
                                break;
                            case LEFT_BOTTOM:
                                bannerLP.setMargins(0, GameFacade.screenH-bannerH, GameFacade.screenW-bannerW, 0);
                                break;
                            case MIDDLE_BOTTOM:
                                bannerLP.setMargins((GameFacade.screenW-bannerW)/2, GameFacade.screenH-bannerH, (GameFacade.screenW-bannerW)/2, 0);
                                break;
                            case RIGHT_BOTTOM:
                                bannerLP.setMargins(GameFacade.screenW-bannerW, GameFacade.screenH-bannerH, 0, 0);
                                break;
                        }
                        // The margins were changed on bannerLP in place; setting the params again
                        // makes the view lay out with them.
                        bannerView.setLayoutParams(bannerLP);
                    }

                    // Also makes the container and banner visible, so changing the position undoes
                    // hideBanner.
                    bringToFront();
                }
            });
        }
    }
    /**
     * Must run on the UI thread and needs the container and banner built by setupAdmobAd; it
     * re-attaches the container if detached, re-adds the banner as its last child so it draws
     * above other children, and shows both.
     */
    public void bringToFront() {
    	if (layout.getParent() == null) {
			GameFacade.mContext.getWindow().addContentView(layout, layoutLP);
    	}
        // 重新添加banner，使其位于最上层
        if (bannerView.getParent() != null) {
            // The banner's only parent in this code is the container, so removing it from there
            // detaches it.
            layout.removeView(bannerView);
        }
        // Re-adding with bannerLP applies the current size and margins from setBannerPos.
        layout.addView(bannerView, bannerLP);
        layout.setVisibility(View.VISIBLE);
        bannerView.setVisibility(View.VISIBLE);
        layout.bringToFront();
        layout.bringChildToFront(bannerView);
    }
    /**
     * Returns null before init and after destroyAds has finished.
     */
    public static GameAd getInstance() {
        return instance;
    }
}
