/*
 * Dismisses the overtaking hint image on click, lets the 3-D stage run again and records in
 * preferences that the hint should not be shown again.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galnovan.game.MyGame;

class HowToHideListener extends ClickListener {

    private final PlayScreen screen;
    private final Image image;

    HowToHideListener(PlayScreen screen, Image image) {
        this.screen = screen;
        this.image = image;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Clearing stage3d.paused lets play go on after the hint is closed.
        this.screen.stage3d.paused = false;
        // flush writes the false flag to storage right away, so it survives a restart.
        MyGame.preferences.putBoolean("howtoOvertake", false);
        MyGame.preferences.flush();

        image.remove();

        super.clicked(event, x, y);
    }
}
