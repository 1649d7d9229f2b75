/*
 * Runs the Android launcher under Robolectric and sends each AdHandler request through handle().
 * That helper checks that nothing happens until the main looper runs, then returns the GameFacade
 * calls made. The tests cover toasts, the quit dialog's two buttons, banner placement and
 * visibility, interstitials, and the test-mode ad object's init and destroy.
 */
package com.galnovan.sdk;

import static android.os.Looper.getMainLooper;
import static com.galnovan.game.android.AndroidLauncherTest.banner;
import static com.galnovan.game.android.AndroidLauncherTest.calls;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.BraneFen.GameFacadeTestMode;
import com.BraneFen.GameAd.GameAdTestMode;
import com.galnovan.game.MyGame;
import com.galnovan.game.android.AndroidLauncher;
import com.google.android.gms.ads.AdView;

/**
 * On the 800 by 480 dp screen, x 240 is (800 − 320) / 2 and y 430 is 480 − 50, which fits a 320 by
 * 50 banner centred at the top or placed at the bottom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class AdManagerTest {
    AndroidLauncher activity;
    AdHandler ads;
    AdView banner;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // The cast assumes the launcher's application listener is MyGame; its request handler is
        // the AdHandler under test.
        ads = ((MyGame) activity.getApplicationListener()).getRequestHandler();
        banner = banner(activity.getWindow().getDecorView());
    }

    /** Makes the request, checks it waits for the main looper, runs it there; the GameFacade calls. */
    List<String> handle(Runnable request) {
        ShadowLog.clear();
        request.run();
        // No calls and no toast before idle show that the request only posts its work to the main
        // looper.
        assertEquals(List.of(), calls());
        assertNull(ShadowToast.getLatestToast());
        idle();
        return calls();
    }

    static void idle() {
        // Runs every task waiting on Robolectric's paused main looper.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void toastShowsTheGivenText() {
        handle(() -> ads.showToast("Not Enough Cash"));
        assertEquals("Not Enough Cash", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quitDialogShowsNoKeepsTheGameYesFinishesIt() {
        assertEquals(List.of("GameFacade showQuitDialog"), handle(ads::showQuitDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // "No" closes the dialog and leaves the activity running; a second dialog is then opened
        // so that "Yes" can be checked to finish it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        handle(ads::showQuitDialog);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerRequestsMoveHideAndShowTheBanner() {
        assertEquals(List.of("GameFacade setBannerMiddleTop", "GameFacade showBanner"),
                handle(ads::showBannerTop));
        assertEquals(0f, banner.getY(), 0f);
        assertEquals(240f, banner.getX(), 0f);
        assertTrue(banner.isShown());
        assertEquals(List.of("GameFacade hideBanner"), handle(ads::hideBanner));
        // Hiding leaves the banner INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(List.of("GameFacade setBannerMiddleBottom", "GameFacade showBanner"),
                handle(() -> ads.showAd(true)));
        assertEquals(430f, banner.getY(), 0f);
        assertTrue(banner.isShown());
    }

    @Test
    public void interstitialRequestsReachShowInterstitialAndRefreshDoesNothing() {
        assertEquals(List.of("GameFacade showInterstitial"), handle(() -> ads.showAd(false)));
        // Unlike showAd(false), showFullAds first moves the banner to the top.
        assertEquals(List.of("GameFacade setBannerMiddleTop", "GameFacade showInterstitial"),
                handle(ads::showFullAds));
        assertEquals(0f, banner.getY(), 0f);
        // refreshAd reaches no GameFacade call.
        assertEquals(List.of(), handle(ads::refreshAd));
    }

    @Test
    public void testModeAdsStartWithoutAnActivityAndShowNothingOnceDestroyed() {
        GameFacadeTestMode.mContext = null;
        GameAdTestMode.init();
        GameFacadeTestMode.mContext = activity;
        // init must succeed with a null context and then with the activity; after destroyAds, a
        // later showInterstitial must leave instance null.
        GameAdTestMode.init();
        GameAdTestMode testAds = GameAdTestMode.instance;
        testAds.destroyAds();
        testAds.showInterstitial(1f);
        idle();
        assertNull(GameAdTestMode.instance);
    }
}
