/*
 * When music is enabled it switches from background to UI music. The score group is removed, and
 * the main screen is shown with a top banner.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Leaves the run and shows the main menu.
 */
class ReturnToMenuListener extends ClickListener {
    final PlayScreen screen;

    ReturnToMenuListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.screen.game.musicOn) {
            this.screen.game.bgMusic.stop();
            this.screen.game.uiMusic.play();
        }
        this.screen.scoreGroup.remove();
        this.screen.game.gotoScreen(this.screen.game.mainScreen);
        this.screen.game.getRequestHandler().showBannerTop();
        // The menu group and logo are added back to the main stage, with the logo added second so
        // it is drawn above the menu.
        this.screen.game.mainScreen.stage.addActor(this.screen.game.mainScreen.stage.menuGroup);
        this.screen.game.mainScreen.stage.addActor(this.screen.game.mainScreen.stage.logoImage);
        super.clicked(event, x, y);
    }
}
