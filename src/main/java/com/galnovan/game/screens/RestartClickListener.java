/*
 * Restart from the pause menu: hides the banner, stops background music if music is on, removes
 * the pause group and switches to a new PlayScreen for the same sceneChapter.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RestartClickListener extends ClickListener {

    private final PauseTapListener owner;

    RestartClickListener(PauseTapListener owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.screen.game.getRequestHandler().hideBanner();

        if (this.owner.screen.game.musicOn) {
            this.owner.screen.game.bgMusic.stop();
        }

        this.owner.screen.pauseGroup.remove();
        PlayScreen playScreen = new PlayScreen(this.owner.screen.game, this.owner.screen.sceneChapter);
        this.owner.screen.game.gotoScreen(playScreen);
        // The new screen is stored as game.playScreen after the switch and replaces the previous
        // reference.
        this.owner.screen.game.playScreen = playScreen;
        super.clicked(event, x, y);
    }

}
