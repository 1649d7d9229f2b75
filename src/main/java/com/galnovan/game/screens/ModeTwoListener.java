/*
 * On click, sets game mode 2 and shows the theme group, building it via initTheme on first use or,
 * after clearing the main screen's stage, reattaching the cached group and gold text; it then
 * slides the group in and requests ads.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ModeTwoListener extends ClickListener {
    final MainStage stage;

    ModeTwoListener(MainStage stage) {
        super();

        this.stage = stage;
    }

    public void clicked(InputEvent event, float x, float y) {
        MainStage.game.mode = 2;
        if (stage.themeGroup == null)
            stage.initTheme();
        else {
            MainStage.game.mainScreen.stage.clear();
            stage.addActor(stage.themeGroup);
            stage.themeGroup.addActor(MainStage.goldText);
        }
        // Begins 480 units to the right and slides to 0 in 0.3 seconds.
        stage.themeGroup.setPosition(480f, 0);
        stage.themeGroup.addAction(Actions.moveTo(0f, 0f, .3f));
        MainStage.game.getRequestHandler().showFullAds();
        MainStage.game.getRequestHandler().showAd(true);
        super.clicked(event, x, y);
    }
}
