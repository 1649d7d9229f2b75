package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Leaves the run and shows the main menu; the field named stage holds the PlayScreen.
 */
class ReturnToMenuListener extends ClickListener {
    final PlayScreen stage;

    ReturnToMenuListener(PlayScreen screen) {
        this.stage = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Music is swapped only when music is on, so a muted player hears nothing start.
        if (this.stage.game.musicOn) {
            this.stage.game.bgMusic.stop();
            this.stage.game.uiMusic.play();
        }
        this.stage.scoreGroup.remove();
        this.stage.game.gotoScreen(this.stage.game.mainScreen);
        this.stage.game.getRequestHandler().showBannerTop();
        // Menu group and logo are re-added after switching, since other panels may have removed
        // them from the main stage.
        this.stage.game.mainScreen.stage.addActor(this.stage.game.mainScreen.stage.menuGroup);
        this.stage.game.mainScreen.stage.addActor(this.stage.game.mainScreen.stage.logoImage);
        super.clicked(event, x, y);
    }
}
