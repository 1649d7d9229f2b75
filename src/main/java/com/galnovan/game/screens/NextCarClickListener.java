package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galnovan.game.MyGame;

/**
 * Moves the car selection forward by one and keeps the arrow buttons' disabled states in line with
 * the valid range 0 to candidate.length - 1.
 */
class NextCarClickListener extends ClickListener {

    private final MainStage stage;

    NextCarClickListener(MainStage mainStage) {
        this.stage = mainStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // At the last index the click does nothing. Example with 5 candidates: carId 3 becomes 4,
        // and since 4 >= 4 the right arrow is disabled.
        if (MainStage.game.carId < MyGame.candidate.length - 1) {
            // Leaving index 0 re-enables the left arrow.
            if (MainStage.game.carId == 0) {
                stage.leftSelect.setDisabled(false);
            }
            MainStage.game.carId++;
            if (MainStage.game.carId >= MyGame.candidate.length - 1) {
                stage.rightSelect.setDisabled(true);
            }
            stage.carEntity = MainStage.game.carEntityArray.get(MainStage.game.carId);
            stage.resetSelect();
        }
    }
}
