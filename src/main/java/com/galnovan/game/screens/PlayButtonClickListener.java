package com.galnovan.game.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Play button on the select stage: when Play is enabled it saves, returns to the main screen and
 * fades in the mode group; when it is disabled it opens the info panel with the current car's
 * price.
 */
class PlayButtonClickListener extends ClickListener {

    private final MainStage stage;

    PlayButtonClickListener(MainStage mainStage) {
        this.stage = mainStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!stage.play.isDisabled()) {
            stage.writeJson();
            MainStage.game.gotoScreen(MainStage.game.mainScreen);

            MainStage mainStage = MainStage.game.mainScreen.stage;
            mainStage.clear();
            // The mode group is built on first use; after that, the cached group is added again
            // along with the shared gold text, which addActor moves out of its previous parent.
            if (mainStage.modeGroup == null) {
                mainStage.initMode();
            } else {
                mainStage.addActor(mainStage.modeGroup);
                mainStage.modeGroup.addActor(MainStage.goldText);
            }

            MainStage.game.getRequestHandler().showAd(true);

            // alpha(0) followed by fadeIn over 0.1 s makes the group appear from fully
            // transparent.
            mainStage.modeGroup.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.1f, Interpolation.linear)));
            super.clicked(event, x, y);

        } else {
            stage.initGinfo(6, stage.carEntity.carPrice, 0);
        }
    }
}
