/*
 * Platform-neutral ad and dialog requests; AdManager implements them on Android.
 */
package com.galnovan.sdk;

public interface AdHandler {

	public void showFullAds();

	public void showToast(String m);

	public void showAd(boolean show);
	
	public void refreshAd();

	public void hideBanner();

	public void showQuitDialog();

	public void showBannerTop();
}
