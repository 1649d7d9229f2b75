/*
 * Android activity that starts the libGDX game and ties two ad layers to its lifecycle. onCreate
 * sets up AdLifecycle, hands the game a pay service and an ad manager bound to this activity, then
 * configures GameFacade ads and asks PlgFacade to show one ad. Pause, resume, start, stop and
 * destroy are passed to GameFacade, and pause and resume go to AdLifecycle as well.
 */
package com.galnovan.game.android;

import android.os.Bundle;

import com.BraneFen.GameFacade;
import com.ads.lifecycle.AdLifecycle;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.blery.sdk.PlgFacade;
import com.galnovan.game.MyGame;
import com.galnovan.sdk.AdManager;
import com.galnovan.sdk.AndroidPayService;

public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdLifecycle.init(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new MyGame(new AndroidPayService(this),new AdManager(this)), config);

        //不使用第三方广告
        GameFacade.SetNotUseChartboost();
        //有30%的几率显示插入式广告
        GameFacade.RandAdCreate30Rate(this);
        //设置广告栏位置为，屏幕底部中间
        GameFacade.setBannerMiddleBottom();
        //显示banner
        GameFacade.showBanner();

        //首先尝试显示一次平台广告
        PlgFacade.ShowOnStart(this);

    }

    public void onResult(int code) {

    }

    @Override
    public void onPause()
    {
        // Pause calls GameFacade, then the activity, then AdLifecycle; onResume calls the same
        // three in the reverse order.
        GameFacade.onPause();
        super.onPause();
        AdLifecycle.pause(this);
    }


    @Override
    public void onResume(){
        super.onResume();
        AdLifecycle.resume(this);
        GameFacade.onResume();
    }

    @Override
    public void exit(){
    }
    @Override
    protected void onStart(){
        super.onStart();

        GameFacade.onStart();

    }

    @Override
    protected void onStop(){
        super.onStop();

        GameFacade.onStop();

    }

    @Override
    protected void	onDestroy(){

        // Ads are torn down before super.onDestroy runs.
        GameFacade.destroyAds();

        super.onDestroy();
    }
}
