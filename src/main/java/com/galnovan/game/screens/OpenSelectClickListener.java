/*
 * Creates a new SelectScreen on each click and stores it on the game before switching, so code
 * that reads game.selectScreen gets the new one; the banner is hidden first.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OpenSelectClickListener extends ClickListener {

    private final MainStage stage;

    OpenSelectClickListener(MainStage mainStage) {
        this.stage = mainStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SelectScreen selectScreen = new SelectScreen(MainStage.game);
        MainStage.game.selectScreen = selectScreen;

        MainStage.game.getRequestHandler().hideBanner();

        MainStage.game.gotoScreen(selectScreen);

        super.clicked(event, x, y);
    }
}
