/*
 * Implements AdHandler on Android without calling the ad library from the caller's thread: each
 * method posts a message code to an AdMessageHandler, which does the work when it handles the
 * message. The handler is created in a field initializer with the no-argument Handler constructor,
 * so it binds to the looper of the thread that constructs AdManager.
 */
package com.galnovan.sdk;

import android.os.Handler;

import com.BraneFen.GameFacade;
import com.galnovan.game.android.AndroidLauncher;

/**
 * 广告接口
 * 
 */
public class AdManager implements AdHandler {

	/**
	 * The message codes AdMessageHandler switches on.
	 */
	static final int msgInterstitial = 0;
	static final int msgBannerBottom = 1;
	static final int msgFullAds = 2;
	static final int msgToast = 3;
	static final int msgQuit = 4;
	static final int msgHideBanner = 5;
	static final int msgRefresh = 6;
	static final int msgBannerTop = 7;

	int freeCoins;

	protected Handler handler = new AdMessageHandler(this);

	AndroidLauncher launcher;

	public AdManager(AndroidLauncher launcher) {
		super();
		this.launcher = launcher;
	}

	@Override
	public void showFullAds() {
		// 开在UI线程
		handler.sendEmptyMessage(msgFullAds);
	}

	@Override
	public void showToast(String m) {
		// 开在UI线程
		handler.sendMessage(handler.obtainMessage(msgToast, m));
	}

	@Override
	public void showAd(boolean show) {
		// true shows the bottom banner, false an interstitial.
		handler.sendEmptyMessage(show ? msgBannerBottom : msgInterstitial);
	}

	@Override
	public void showQuitDialog() {
		handler.sendEmptyMessage(msgQuit);
	}

	@Override
	public void refreshAd() {
		handler.sendEmptyMessage(msgRefresh);
	}

	@Override
	public void hideBanner() {
		handler.sendEmptyMessage(msgHideBanner);
	}

	@Override
	public void showBannerTop() {
		handler.sendEmptyMessage(msgBannerTop);
	}

	/**
	 * Called from the handler for msgFullAds, so it runs on the handler's thread.
	 */
	public void showBannerAndInterstitial() {
		GameFacade.setBannerMiddleTop();
		GameFacade.showInterstitial();
	}
}
