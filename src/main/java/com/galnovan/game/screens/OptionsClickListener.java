/*
 * Pause-menu Options handler: hides the banner, swaps to UI music when music is on, shows the
 * settings group over the play screen and stops play input.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OptionsClickListener extends ClickListener {

    private final PauseTapListener owner;

    OptionsClickListener(PauseTapListener owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.screen.game.getRequestHandler().hideBanner();

        if (this.owner.screen.game.musicOn) {
            this.owner.screen.game.bgMusic.stop();
            this.owner.screen.game.uiMusic.play();
        }

        // The settings group is built once from the main stage's handleSetGroup and cached on the
        // play screen for later clicks.
        if (this.owner.screen.setGroup == null) {
            this.owner.screen.setGroup = this.owner.screen.game.mainScreen.stage.handleSetGroup();
        }

        this.owner.screen.stage2d.addActor(this.owner.screen.setGroup);

        this.owner.screen.game.getRequestHandler().showAd(true);

        // With playing false, PlayTouchListener ignores brake and speed-up touches.
        this.owner.screen.playing = false;

        super.clicked(event, x, y);
    }
}
