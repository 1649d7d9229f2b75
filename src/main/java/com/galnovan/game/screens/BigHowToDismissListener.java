/*
 * Handles a tap on the large how-to image: stores "howtoBig" as false in the game preferences,
 * flushes them so the value is written at once, and then removes the image from its stage.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BigHowToDismissListener extends ClickListener {
    final Image image;
    final PlayScreen screen;

    BigHowToDismissListener(PlayScreen screen, Image image) {
        this.screen = screen;
        this.image = image;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.game.preferences.putBoolean("howtoBig", false);
        this.screen.game.preferences.flush();
        this.image.remove();
        super.clicked(event, x, y);
    }
}
