/*
 * Once the asset group finishes loading, sets the splash screen's hideScreen flag and does nothing
 * else.
 */
package com.galnovan.game.screens;

import support.assets.core.loader.queue.group.GroupLoadListener;

class SplashHideCallback implements GroupLoadListener {
    final SplashScreen screen;

    SplashHideCallback(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onGroupLoaded() {
        this.screen.hideScreen = true;
    }
}
