/*
 * Builds AndroidLauncher under Robolectric on an 800x480 dp screen. It checks what creation wires
 * into MyGame and where the banner lands. It also checks the order in which the activity's
 * lifecycle reaches the ad and store SDKs, read back from the log through calls().
 */
package com.galnovan.game.android;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import com.BraneFen.GameAd.GameAd;
import com.galnovan.game.MyGame;
import com.galnovan.sdk.AdManager;
import com.galnovan.sdk.AndroidPayService;
import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class AndroidLauncherTest {

    /** "Tag name" of each call that reached GameFacade, AdLifecycle or PlgFacade, in order. */
    public static List<String> calls() {
        // Keeps log entries that carry one of the three tags and cuts each message to the text
        // before its first colon, so argument values don't affect the comparison.
        return ShadowLog.getLogs().stream()
                .filter(l -> l.tag.matches("GameFacade|AdLifecycle|PlgFacade"))
                .map(l -> l.tag + " " + l.msg.split(":")[0]).collect(Collectors.toList());
    }

    /**
     * Depth-first search of the view tree; returns the first AdView met, or null when there is
     * none.
     */
    public static AdView banner(View v) {
        if (v instanceof AdView) return (AdView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdView found = banner(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void createStartsTheGameAndAdsAndTheLifecycleReachesTheSdksInOrder() {
        // Set to true first, so the assertion below shows that creating the launcher turns it off.
        GameAd.useChartboost = true;
        ActivityController<AndroidLauncher> c = Robolectric.buildActivity(AndroidLauncher.class).create();
        MyGame game = (MyGame) c.get().getApplicationListener();
        assertTrue(game.getPayService() instanceof AndroidPayService);
        assertTrue(game.getRequestHandler() instanceof AdManager);
        assertFalse(GameAd.useChartboost);
        AdView banner = banner(c.get().getWindow().getDecorView());
        // Under the w800dp-h480dp qualifier the banner sits at x 240 and y 430.
        assertEquals(240f, banner.getX(), 0f);
        assertEquals(430f, banner.getY(), 0f);
        c.start().resume().visible();
        assertTrue(banner.isShown());

        c.pause().stop().destroy();
        // The whole list is compared, so an extra, missing or reordered call fails the test.
        assertEquals(List.of("AdLifecycle init", "GameFacade SetNotUseChartboost",
                "GameFacade RandAdCreate30Rate", "GameFacade setBannerMiddleBottom",
                "GameFacade showBanner", "PlgFacade ShowOnStart",
                "GameFacade onStart", "AdLifecycle resume", "GameFacade onResume",
                "GameFacade onPause", "AdLifecycle pause", "GameFacade onStop",
                "GameFacade destroyAds"), calls());
        // Destroying the activity clears the GameAd instance; init() afterwards still creates one.
        assertNull(GameAd.getInstance());
        GameAd.init(); // no activity now: an instance that makes no ads
        assertNotNull(GameAd.getInstance());
    }
}
