package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Same effect as HowToPanelDismissListener: clears "howto", flushes, and removes the image.
 */
class HowToPanelHideListener extends ClickListener {
    final Image image;
    final PlayScreen screen;

    HowToPanelHideListener(PlayScreen paramPlayScreen, Image paramImage) {
        this.screen = paramPlayScreen;
        this.image = paramImage;
    }

    @Override
    public void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2) {
        // The key matches the dismiss listener, so either control hides the hint for good.
        this.screen.game.preferences.putBoolean("howto", false);
        this.screen.game.preferences.flush();
        this.image.remove();
        super.clicked(paramInputEvent, paramFloat1, paramFloat2);
    }
}
