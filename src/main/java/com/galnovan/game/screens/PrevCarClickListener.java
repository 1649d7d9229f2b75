package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galnovan.game.MyGame;

/**
 * Moves the car selection back by one, handling the arrow buttons the same way
 * NextCarClickListener does at the other end of the range.
 */
class PrevCarClickListener extends ClickListener {

    private final MainStage stage;

    PrevCarClickListener(MainStage mainStage) {
        this.stage = mainStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // At index 0 the click does nothing. Example with 5 candidates: from carId 4 the right
        // arrow is re-enabled and the index becomes 3; from carId 1 it becomes 0 and the left
        // arrow is disabled.
        if (MainStage.game.carId > 0) {
            if (MainStage.game.carId == MyGame.candidate.length - 1) {
                stage.rightSelect.setDisabled(false);
            }
            MainStage.game.carId--;
            if (MainStage.game.carId <= 0) {
                stage.leftSelect.setDisabled(true);
            }
            // The stage's car entity and the selection view follow the new index.
            stage.carEntity = MainStage.game.carEntityArray.get(MainStage.game.carId);

            stage.resetSelect();
        }
    }
}
