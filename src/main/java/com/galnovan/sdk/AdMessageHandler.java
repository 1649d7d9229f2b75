/*
 * Performs the ad calls for the codes AdManager posts, on the handler's thread: banners are
 * positioned before being shown, toasts use the launcher as context and the message object as
 * text, and full ads go back to AdManager.showBannerAndInterstitial.
 */
package com.galnovan.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.BraneFen.GameFacade;

class AdMessageHandler extends Handler {

    final AdManager manager;

    AdMessageHandler(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // An unknown code is ignored.
        switch (msg.what) {
            case AdManager.msgInterstitial:
                GameFacade.showInterstitial();
                break;
            case AdManager.msgBannerBottom:
                GameFacade.setBannerMiddleBottom();
                GameFacade.showBanner();
                break;
            case AdManager.msgFullAds:
                manager.showBannerAndInterstitial();
                break;
            case AdManager.msgToast:
                // msg.obj must be a String, as showToast sends; any other type makes the cast
                // throw.
                Toast.makeText(manager.launcher, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case AdManager.msgQuit:
                GameFacade.showQuitDialog();
                break;
            case AdManager.msgHideBanner:
                GameFacade.hideBanner();
                break;
            case AdManager.msgRefresh:
                break;
            case AdManager.msgBannerTop:
                GameFacade.setBannerMiddleTop();
                GameFacade.showBanner();
                break;
        }
    }

}
