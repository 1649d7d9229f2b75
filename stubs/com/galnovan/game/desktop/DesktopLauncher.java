package com.galnovan.game.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.galnovan.game.MyGame;
import com.galnovan.sdk.AdHandler;
import com.galnovan.sdk.PayService;

/**
 * Desktop host (libGDX LWJGL3 backend) standing in for the Android device: runs MyGame in an
 * 800x480 window with a logging ad stand-in and a billing stand-in that answers unpaid.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Road Racer");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new MyGame(new Pay(), new Ads()), config);
	}

	/** Ad requests are only logged: there is no ad network here. */
	static class Ads implements AdHandler {
		private void log(String request) {
			Gdx.app.log("Ads", request);
		}

		@Override
		public void showFullAds() {
			log("showFullAds");
		}

		@Override
		public void showToast(String m) {
			log("showToast: " + m);
		}

		@Override
		public void showAd(boolean show) {
			log("showAd: " + show);
		}

		@Override
		public void refreshAd() {
			log("refreshAd");
		}

		@Override
		public void hideBanner() {
			log("hideBanner");
		}

		@Override
		public void showQuitDialog() {
			log("showQuitDialog");
		}

		@Override
		public void showBannerTop() {
			log("showBannerTop");
		}
	}

	/** No store here: every purchase answers unpaid, so no gold is granted. */
	static class Pay implements PayService {
		@Override
		public void buyGold(int index) {
			Gdx.app.log("Pay", "buyGold " + index + ": unpaid, nothing granted");
		}
	}
}
