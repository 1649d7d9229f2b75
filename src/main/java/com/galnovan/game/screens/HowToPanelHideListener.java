/*
 * Handles a click on the how-to image: writes "howto" as false to the game preferences, flushes
 * them immediately, and then removes the image from the stage.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HowToPanelHideListener extends ClickListener {
    final Image image;
    final PlayScreen screen;

    HowToPanelHideListener(PlayScreen screen, Image image) {
        this.screen = screen;
        this.image = image;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.game.preferences.putBoolean("howto", false);
        this.screen.game.preferences.flush();
        this.image.remove();
        super.clicked(event, x, y);
    }
}
