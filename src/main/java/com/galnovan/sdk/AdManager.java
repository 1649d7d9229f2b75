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
	 * These codes must match the case labels in AdMessageHandler, which switches on the bare
	 * numbers.
	 */
	private final int msgInterstitial = 0;
	private final int msgBannerBottom = 1;
	private final int msgFullAds = 2;
	private final int msgToast = 3;
	private final int msgQuit = 4;
	private final int msgHideBanner = 5;
	private final int msgRefresh = 6;
	private final int msgBannerTop = 7;

	int freeCoins;

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * creates the manager.
	 */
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
		// true shows the bottom banner, false shows an interstitial instead.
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
	 * Called from the handler for message 2, so it runs on the handler's thread.
	 */
	public void showBannerAndInterstitial() {
		GameFacade.setBannerMiddleTop();
		GameFacade.showInterstitial();
	}
}
