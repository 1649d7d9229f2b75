/*
 * Resumes from the menu. If a group was remembered in lastGroup, it is put back on the stage with
 * the logo; otherwise a fresh PlayScreen for the current sceneChapter replaces the running one.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ContinueGameListener extends ClickListener {
    final MainStage stage;

    ContinueGameListener(MainStage stage) {
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.stage.lastGroup != null) {
            this.stage.addActor(this.stage.lastGroup);
            this.stage.addActor(this.stage.logoImage);
            MainStage.game.getRequestHandler().hideBanner();
            MainStage.game.getRequestHandler().showBannerTop();
        } else {
            // The new screen reuses the chapter of the screen it replaces and is stored as
            // playScreen after the switch.
            PlayScreen newScreen = new PlayScreen(MainStage.game, MainStage.game.playScreen.sceneChapter);
            MainStage.game.gotoScreen(newScreen);
            MainStage.game.playScreen = newScreen;
            MainStage.game.getRequestHandler().hideBanner();
        }
        super.clicked(event, x, y);
    }
}
