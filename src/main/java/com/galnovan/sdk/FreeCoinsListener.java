/*
 * Handles a free-coin reward: toasts the amount, records it on the AdManager, and adds it to
 * persisted gold through MyGame.addGold, which needs MyGame.preferences set.
 */
package com.galnovan.sdk;

import com.platform.sdk.ads.util.free.IFreeResultListener;
import com.platform.sdk.ads.util.common.CommonUtil;
import com.galnovan.game.MyGame;

class FreeCoinsListener implements IFreeResultListener {

    final AdMessageHandler messageHandler;

    FreeCoinsListener(AdMessageHandler h) {
        messageHandler = h;
    }

    @Override
    public void onResult(int coins) {
        CommonUtil.Toast("You have got "+coins+" free coins.", true);
        messageHandler.manager.freeCoins = coins;
        MyGame.addGold(messageHandler.manager.freeCoins);

    }

}
