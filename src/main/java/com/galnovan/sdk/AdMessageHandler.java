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
        // Codes 0 to 7 mirror the msg constants in AdManager; an unknown code is ignored.
        switch (msg.what) {
            case 0:
                GameFacade.showInterstitial();
                break;
            case 1:
                GameFacade.setBannerMiddleBottom();
                GameFacade.showBanner();
                break;
            case 2:
                manager.showBannerAndInterstitial();
                break;
            case 3:
                Toast.makeText(manager.launcher, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                GameFacade.showQuitDialog();
                break;
            case 5:
                GameFacade.hideBanner();
                break;
            // Refresh requests are accepted but do nothing.
            case 6:
                break;
            case 7:
                GameFacade.setBannerMiddleTop();
                GameFacade.showBanner();
                break;
        }
    }

}
