/*
 * Back button: calls writeJson before leaving so the current choices are kept, then returns to the
 * main screen with its menu, logo and top banner.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuBackClickListener extends ClickListener {

    private final MainStage stage;

    MenuBackClickListener(MainStage mainStage) {
        this.stage = mainStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        stage.writeJson();
        MainStage.game.gotoScreen(MainStage.game.mainScreen);

        // The menu actors go onto the main screen's own stage, not necessarily the stage this
        // listener was built with.
        MainStage mainStage = MainStage.game.mainScreen.stage;
        mainStage.addActor(mainStage.menuGroup);
        mainStage.addActor(mainStage.logoImage);

        MainStage.game.getRequestHandler().showBannerTop();

        super.clicked(event, x, y);
    }
}
