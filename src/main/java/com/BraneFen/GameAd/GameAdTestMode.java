/*
 * Shows a banner and an interstitial ad over the activity held in GameFacadeTestMode.mContext.
 * init() builds the single instance. Its constructor checks whether View has setX/setY, measures
 * the banner in pixels, then posts setupAd to the UI thread. setupAd adds a full-screen
 * RelativeLayout holding the banner and creates the interstitial. The public show, hide, position
 * and destroy calls post their work to the UI thread when a context exists. They share layout,
 * bannerLP and the banner size fields with bringToFront. destroyAds clears instance, so init must
 * run again before further use.
 */
package com.BraneFen.GameAd;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.BraneFen.GameFacadeTestMode;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;
import java.util.Random;

public class GameAdTestMode
{
	private String tag = "GameAd";
	private AdView bannerView = null;
	private InterstitialAd interstitial = null;
	private Random rand = new Random();
	/**
	 * Counts interstitial load failures since the last successful load or showInterstitial call;
	 * onAdFailedToLoad retries only while this is below 2.
	 */
	private int interstitialFailedTimes = 0;
	
	public static GameAdTestMode instance = null;
	/**
	 * mContext must already be set: otherwise setupAd does nothing, bannerView and interstitial
	 * stay null, and the later calls that check them become no-ops.
	 */
	public static void init()
	{
		instance = new GameAdTestMode();
	}

	//banner location
	
	private int bannerW = 0;
	private int bannerH = 0;
	private boolean canUseXY = false;
	private RelativeLayout layout = null;
	private RelativeLayout.LayoutParams layoutLP = null;
	private RelativeLayout.LayoutParams bannerLP = null;

	public GameAdTestMode(){
		//check if setX method can be used
		canUseXY = false;
		// Looks up setX/setY by reflection; when neither exists, setBannerPos places the banner
		// with layout margins instead.
		Method[] methods = View.class.getMethods();
		for(int i = methods.length - 1; i >= 0; i--){
			String mName = methods[i].getName();
			if(mName.equals("setX") || mName.equals("setY")){
				canUseXY = true;
				break;
			}
		}
		
		//generate banner w/h
		if(GameFacadeTestMode.mContext != null){
			// Without a context these stay 0, so bannerLP is created as a 0x0 box.
			bannerW = AdSize.BANNER.getWidthInPixels(GameFacadeTestMode.mContext);
			bannerH = AdSize.BANNER.getHeightInPixels(GameFacadeTestMode.mContext);
		}
		
		setupAd();
	}
	
	private void setupAd()
	{
		// The setup runs later on the UI thread, so bannerView is still null just after init and
		// an immediate showBanner does nothing.
		final Activity activity = GameFacadeTestMode.mContext;
		if(activity != null)
			activity.runOnUiThread(new Runnable() {
				public void run() {
					GameFacadeTestMode.log(tag, "setup ad now");
					try{
						layout = new RelativeLayout(activity);
						layoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
						// The layout is added over the whole content area, above the game's own
						// view.
						activity.addContentView(layout, layoutLP);
				
						bannerView = new AdView(activity);
						// The ID setters check their view for null, so each must be called after
						// its view is assigned, as here.
						setBannerId();
						bannerView.setAdSize(AdSize.BANNER);
						bannerView.setVisibility(View.VISIBLE);
						bannerLP = new RelativeLayout.LayoutParams(bannerW, bannerH);
						bannerView.setLayoutParams(bannerLP);
						
						bannerView.setAdListener(new AdListener(){
							@Override
							public void onAdLoaded() {
								super.onAdLoaded();
								if(bannerView != null){			
									// Each banner load re-adds the banner on top, in case other
									// views covered it since the last load.
									bringToFront();
									GameFacadeTestMode.log(tag, "banner loaded");
								}
							}
						});
						layout.addView(bannerView);
						
						interstitial = new InterstitialAd(activity);
						setInterstitialId();
						interstitial.setAdListener(new AdListener(){
							@Override
							public void onAdLoaded() {
								super.onAdLoaded();
								interstitialFailedTimes = 0;
								if(interstitial != null){
									// A loaded interstitial is shown at once, so loadInterstitial
									// in effect means "show when ready".
									interstitial.show();
									GameFacadeTestMode.log(tag, "interstitial loaded completed");
								}
							}
							
							@Override
							public void onAdFailedToLoad(int errorCode) {
								super.onAdFailedToLoad(errorCode);
								// Example: the first failure (count 0) retries and the count
								// becomes 1; the second failure retries and the count becomes 2;
								// the third gives up. Network errors never retry, but they still
								// raise the count.
								if(interstitialFailedTimes < 2 && errorCode != AdRequest.ERROR_CODE_NETWORK_ERROR) loadInterstitial();
								interstitialFailedTimes++;
								GameFacadeTestMode.log(tag, "interstitial loaded failed");
							}
						});
					}catch(Exception e){
						// On an exception the fields built before the failing step stay set and
						// the rest stay null.
						GameFacadeTestMode.log(tag, "setup ad error: " + e.getLocalizedMessage());
					}
				}
			});
	}
	
	public void showBanner()
	{
		if(GameFacadeTestMode.mContext != null && bannerView != null)
			GameFacadeTestMode.mContext.runOnUiThread(new Runnable() {
				public void run() {
					GameFacadeTestMode.log(tag, "show banner now");
					// bringToFront runs before loadAd so a layout hidden by hideBanner becomes
					// visible again.
					bringToFront();
					bannerView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
				}
			});
	}

	public void hideBanner()
	{
		if(GameFacadeTestMode.mContext != null && bannerView != null)
			GameFacadeTestMode.mContext.runOnUiThread(new Runnable() {
				public void run() {
					if(bannerView != null){
						GameFacadeTestMode.log(tag, "hide banner");
						// Both views stay attached and are only made invisible; bringToFront makes
						// them visible again.
						layout.setVisibility(View.INVISIBLE);
						bannerView.setVisibility(View.INVISIBLE);
					}
				}
			});
	}
	
	public void showInterstitial(float rate)
	{
		// rate is a probability against nextFloat in [0,1). A rate of 0.3 shows on about 30% of
		// calls, 1 or more on every call, and 0 or less on none.
		if(GameFacadeTestMode.mContext != null && rand.nextFloat() < rate)
			GameFacadeTestMode.mContext.runOnUiThread(new Runnable() {
				public void run() {
					// Resets the retry budget so each request gets its own two retries.
					interstitialFailedTimes = 0;
					if(interstitial == null) return;
					if(interstitial.isLoaded()){
						interstitial.show();
						GameFacadeTestMode.log(tag, "show interstitial now");
					}else loadInterstitial();
				}
			});
	}
	
	private void loadInterstitial()
	{
		if(GameFacadeTestMode.mContext != null && interstitial != null)
			GameFacadeTestMode.mContext.runOnUiThread(new Runnable() {
				public void run() {
					interstitial.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
					GameFacadeTestMode.log(tag, "load interstitial");
				}
			});
	}
	
	/**
	 * A negative value selects the default unit IDs and any other value selects the alternates. It
	 * is read only in setupAd, so changing it later does not affect views already built.
	 */
	public static int randAdId = -1;
	private static String bannerId = "YOUR_BANNER_AD_UNIT_ID";
	private static String interstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private static String randBannerId = "YOUR_BANNER_AD_UNIT_ID";
	private static String randInterstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private void setInterstitialId() {
		if(GameFacadeTestMode.mContext != null && interstitial != null){
			if(randAdId < 0) interstitial.setAdUnitId(interstitialId);
			else interstitial.setAdUnitId(randInterstitialId);
		}
	}

	private void setBannerId() {
		if(GameFacadeTestMode.mContext != null && bannerView != null){
			if(randAdId < 0) bannerView.setAdUnitId(bannerId);
			else bannerView.setAdUnitId(randBannerId);
		}
	}

	public void destroyAds()
	{
		// Without a context the references are only dropped, and destroy() is never called on the
		// banner.
		if(GameFacadeTestMode.mContext == null){
			if(bannerView != null)bannerView = null;
			if(interstitial != null)interstitial = null;
			instance = null;
		}else{
			GameFacadeTestMode.mContext.runOnUiThread(new Runnable() {
				public void run() {
					if(bannerView != null){
						bannerView.destroy();
						bannerView = null;
						GameFacadeTestMode.log(tag, "destroy banner now");
					}
					if(interstitial != null){
						interstitial = null;
						GameFacadeTestMode.log(tag, "destroy interstitial now");
					}				
					// instance is cleared only when this runnable runs, so it is still set just
					// after destroyAds returns.
					instance = null;
				}
			});
		}
	}
	
	public enum BannerPosTestMode
	{
		LEFT_TOP, MIDDLE_TOP, RIGHT_TOP, 
		LEFT_MIDDLE, MIDDLE_MIDDLE, RIGHT_MIDDLE, 
		LEFT_BOTTOM, MIDDLE_BOTTOM, RIGHT_BOTTOM, 
	}
	
	public void setBannerPos(final BannerPosTestMode pos)
	{
		if(GameFacadeTestMode.mContext != null && bannerView != null)
			GameFacadeTestMode.mContext.runOnUiThread(new Runnable() {
				public void run() {
					// Positions are offsets from the layout's top-left corner. For example, with
					// screenW 800 and bannerW 320, a middle column gives x = 0.5 × 480 = 240.
					if(canUseXY){
						switch(pos){
							case LEFT_TOP:
								bannerView.setX(0);
								bannerView.setY(0);
								break;
							case MIDDLE_TOP:
								bannerView.setX(0.5f*(GameFacadeTestMode.screenW-bannerW));
								bannerView.setY(0);
								break;
							case RIGHT_TOP:
								bannerView.setX(GameFacadeTestMode.screenW-bannerW);
								bannerView.setY(0);
								break;
							case LEFT_MIDDLE:
								bannerView.setX(0);
								bannerView.setY(0.5f*(GameFacadeTestMode.screenH-bannerH));
								break;
							case MIDDLE_MIDDLE:
								bannerView.setX(0.5f*(GameFacadeTestMode.screenW-bannerW));
								bannerView.setY(0.5f*(GameFacadeTestMode.screenH-bannerH));
								break;
							case RIGHT_MIDDLE:
								bannerView.setX(GameFacadeTestMode.screenW-bannerW);
								bannerView.setY(0.5f*(GameFacadeTestMode.screenH-bannerH));
								break;
							case LEFT_BOTTOM:
								bannerView.setX(0);
								bannerView.setY(GameFacadeTestMode.screenH-bannerH);
								break;
							case MIDDLE_BOTTOM:
								bannerView.setX(0.5f*(GameFacadeTestMode.screenW-bannerW));
								bannerView.setY(GameFacadeTestMode.screenH-bannerH);
								break;
							case RIGHT_BOTTOM:
								bannerView.setX(GameFacadeTestMode.screenW-bannerW);
								bannerView.setY(GameFacadeTestMode.screenH-bannerH);
								break;
						}
					}else{
						// Each pair of margins adds up, with the banner size, to the screen size.
						// For MIDDLE_TOP with 800 and 320, left and right are 240 each. When the
						// difference is odd, integer division drops one pixel.
						switch(pos){
							case LEFT_TOP:
								bannerLP.setMargins(0, 0, GameFacadeTestMode.screenW-bannerW, GameFacadeTestMode.screenH-bannerH);
								break;
							case MIDDLE_TOP:
								bannerLP.setMargins((GameFacadeTestMode.screenW-bannerW)/2, 0, (GameFacadeTestMode.screenW-bannerW)/2, GameFacadeTestMode.screenH-bannerH);
								break;
							case RIGHT_TOP:
								bannerLP.setMargins(GameFacadeTestMode.screenW-bannerW, 0, 0, GameFacadeTestMode.screenH-bannerH);
								break;
							case LEFT_MIDDLE:
								bannerLP.setMargins(0, (GameFacadeTestMode.screenH-bannerH)/2, GameFacadeTestMode.screenW-bannerW, (GameFacadeTestMode.screenH-bannerH)/2);
								break;
							case MIDDLE_MIDDLE:
								bannerLP.setMargins((GameFacadeTestMode.screenW-bannerW)/2, (GameFacadeTestMode.screenH-bannerH)/2, (GameFacadeTestMode.screenW-bannerW)/2, (GameFacadeTestMode.screenH-bannerH)/2);
								break;
							case RIGHT_MIDDLE:
								bannerLP.setMargins(GameFacadeTestMode.screenW-bannerW, (GameFacadeTestMode.screenH-bannerH)/2, 0, (GameFacadeTestMode.screenH-bannerH)/2);
								break;
							case LEFT_BOTTOM:
								bannerLP.setMargins(0, GameFacadeTestMode.screenH-bannerH, GameFacadeTestMode.screenW-bannerW, 0);
								break;
							case MIDDLE_BOTTOM:
								bannerLP.setMargins((GameFacadeTestMode.screenW-bannerW)/2, GameFacadeTestMode.screenH-bannerH, (GameFacadeTestMode.screenW-bannerW)/2, 0);
								break;
							case RIGHT_BOTTOM:
								bannerLP.setMargins(GameFacadeTestMode.screenW-bannerW, GameFacadeTestMode.screenH-bannerH, 0, 0);
								break;
						}
						// The margin change takes effect only once the params are set on the view
						// again.
						bannerView.setLayoutParams(bannerLP);
					}
					bringToFront();
				}
			});
	}
	
	/**
	 * Must run on the UI thread after setupAd has built layout and bannerView, because neither is
	 * checked for null here.
	 */
	public void bringToFront(){
		if(layout.getParent() == null)
			GameFacadeTestMode.mContext.getWindow().addContentView(layout, layoutLP);
		// Removing the banner and adding it back with bannerLP applies the latest margins and puts
		// the banner last among the layout's children.
		if(bannerView.getParent() != null)
			layout.removeView(bannerView);
		layout.addView(bannerView, bannerLP);
		layout.setVisibility(View.VISIBLE);
		bannerView.setVisibility(View.VISIBLE);
		layout.bringToFront();
		layout.bringChildToFront(bannerView);
	}
}
