/*
 * Switches the shop view by the stage's shopIndex: 1 goes to the select screen and shows its
 * select group, 2 shows the theme group, and 3 shows the mode group. Each view receives the shared
 * gold text and fades in from transparent over 0.1 s. Any other index changes nothing before the
 * superclass call.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShopTabClickListener extends ClickListener {

    private final MainStage stage;

    ShopTabClickListener(MainStage mainStage) {
        this.stage = mainStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (stage.shopIndex == 1) {
            MainStage.game.gotoScreen(MainStage.game.selectScreen);

            SelectScreen selectScreen = MainStage.game.selectScreen;
            MainStage screenStage = selectScreen.stage;
            // addActor moves the gold text out of whichever group held it, since an actor has a
            // single parent.
            screenStage.selectGroup.addActor(MainStage.getGoldText());
            screenStage.selectGroup.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.1f, Interpolation.linear)));
        } else if (stage.shopIndex == 2) {
            // The main screen's stage is cleared before the chosen group is added to this
            // listener's stage.
            MainStage.game.mainScreen.stage.clear();
            stage.addActor(stage.themeGroup);
            stage.themeGroup.addActor(MainStage.getGoldText());
            stage.themeGroup.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.1f, Interpolation.linear)));
        } else if (stage.shopIndex == 3) {
            MainStage.game.mainScreen.stage.clear();
            stage.addActor(stage.modeGroup);
            stage.modeGroup.addActor(MainStage.getGoldText());
            stage.modeGroup.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.1f, Interpolation.linear)));
        }

        super.clicked(event, x, y);
    }

}
