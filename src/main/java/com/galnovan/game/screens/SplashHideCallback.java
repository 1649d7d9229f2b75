package com.galnovan.game.screens;

/**
 * Flags the splash screen to hide when the callback fires; the screen checks hideScreen itself.
 */
class SplashHideCallback implements b.b.a.a.a.a.b_2 {
    final SplashScreen screen;

    SplashHideCallback(SplashScreen paramSplashScreen) {
        this.screen = paramSplashScreen;
    }

    @Override
    public void a() {
        this.screen.hideScreen = true;
    }
}
