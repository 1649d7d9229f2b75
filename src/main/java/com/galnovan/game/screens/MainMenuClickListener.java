/*
 * Pause-menu handler that leaves a running game for the main menu, reaching the game and play
 * screen through the owning PauseTapListener.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MainMenuClickListener extends ClickListener {

    private final PauseTapListener owner;

    MainMenuClickListener(PauseTapListener owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.screen.game.getRequestHandler().hideBanner();

        // The tracks are swapped only when music is enabled; otherwise both are left alone.
        if (this.owner.screen.game.musicOn) {
            this.owner.screen.game.bgMusic.stop();
            this.owner.screen.game.uiMusic.play();
        }

        this.owner.screen.pauseGroup.remove();

        this.owner.screen.game.gotoScreen(this.owner.screen.game.mainScreen);

        // After the screen switch, the menu group and logo are put back on the main screen's
        // stage, and then the top banner is shown.
        this.owner.screen.game.mainScreen.stage.addActor(this.owner.screen.game.mainScreen.stage.menuGroup);
        this.owner.screen.game.mainScreen.stage.addActor(this.owner.screen.game.mainScreen.stage.logoImage);

        this.owner.screen.game.getRequestHandler().showBannerTop();
        super.clicked(event, x, y);
    }
}
