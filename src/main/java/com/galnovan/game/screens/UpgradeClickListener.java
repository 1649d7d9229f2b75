/*
 * Handles a buy or upgrade click from the shop info panel. If hasEnoughGold passes for cost,
 * consumeGold is called, gold is saved, the gold label is refreshed and the panel is closed.
 * upgradeType then picks the effect: 1 color, 2 wheel, 3 speed, 4 handling, 5 braking, 6 car
 * unlock, 7 theme. Afterwards writeJson persists the result. Otherwise a toast is shown, the panel
 * is closed and getFreeCash is called.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galnovan.game.CarHelper;
import com.galnovan.game.MyGame;

class UpgradeClickListener extends ClickListener {

    private final MainStage stage;
    private final int cost;
    private final int upgradeType;
    private final int index;

    UpgradeClickListener(MainStage mainStage, int cost, int upgradeType, int index) {
        this.stage = mainStage;
        this.cost = cost;
        this.upgradeType = upgradeType;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (MainStage.game.hasEnoughGold(this.cost)) {
            MainStage.game.consumeGold(this.cost);
            MyGame.saveGold();
            MainStage.getGoldText().setText(String.valueOf(MyGame.gold));
            stage.ginfoGroup.remove();

            if (this.upgradeType == 1) {
                stage.colorLock[index].setVisible(false);
                stage.colorPrice[index].setVisible(false);
                stage.colorPriceLabel[index].setVisible(false);

                // Marks this color slot as owned and selects it. Colors are stored 1-based, so
                // index 0 becomes color 1. The preview car's material is then updated to match.
                stage.carEntity.colorsClock.set(index, 1);
                stage.selectedImage.setVisible(true);
                stage.carEntity.color = index + 1;
                stage.selectedImage.setPosition(stage.color[index].getCenterX() - 30, 350);

                CarHelper.setCarMaterial(MyGame.playerCar, stage.carEntity.color);
            } else if (this.upgradeType == 2) {
                stage.luntaiLock[index].setVisible(false);
                stage.luntaiPrice[index].setVisible(false);
                stage.luntaiPriceLabel[index].setVisible(false);

                // Marks this wheel slot as owned and selects it, 1-based like colors; the preview
                // car's wheel material follows.
                stage.carEntity.wheelsClock.set(index, 1);
                stage.selectedImage.setVisible(true);
                stage.carEntity.wheel = index + 1;
                // The selection marker moves 68 units per wheel slot: index 2 places it at x = 298
                // + 136 = 434.
                stage.selectedImage.setPosition(298 + index * 68, 350);

                CarHelper.setWheelMaterial(MyGame.playerCar, stage.carEntity.wheel);
            } else if (this.upgradeType == 3) {
                stage.carEntity.upSpeed();
                stage.speedText.setText(String.valueOf(stage.carEntity.speed));
                // The bar width is speed / 5 * 6.25, so speed 40 gives 50. The end cap sits at the
                // bar's right end, which keeps the two aligned after each upgrade.
                stage.proceedImage.setSize((float) (stage.carEntity.speed / 5 * 6.25), 16);
                stage.proceedEndImage.setPosition(MyGame.TARGET_WIDTH - 436f + stage.proceedImage.getWidth(), MyGame.TARGET_HEIGHT - 413f);
            } else if (this.upgradeType == 4) {
                stage.carEntity.upHandling();
                stage.handlingText.setText(String.valueOf(stage.carEntity.handling));
                // Handling uses the same width formula and end-cap placement as speed, one row
                // lower.
                stage.handlingImage.setSize((float) (stage.carEntity.handling / 5 * 6.25), 16);
                stage.handlingEndImage.setPosition(MyGame.TARGET_WIDTH - 436f + stage.handlingImage.getWidth(), MyGame.TARGET_HEIGHT - 437f);
            } else if (this.upgradeType == 5) {
                stage.carEntity.upBraking();
                stage.brakingText.setText(String.valueOf(stage.carEntity.braking));
                // Braking uses the same width formula and end-cap placement as speed, on the
                // lowest row.
                stage.brakingImage.setSize((float) (stage.carEntity.braking / 5 * 6.25), 16);
                stage.brakingEndImage.setPosition(MyGame.TARGET_WIDTH - 436f + stage.brakingImage.getWidth(), MyGame.TARGET_HEIGHT - 461f);
            } else if (this.upgradeType == 6) {
                // Unlocks the car: hides the lock, buy and price widgets, enables Play and
                // refreshes the selection view.
                stage.carEntity.clocked = 0;
                stage.carClocked.setVisible(false);
                stage.carBuy.setVisible(false);
                stage.carPrice.setVisible(false);
                stage.play.setDisabled(false);
                stage.resetSelect();
            } else if (this.upgradeType == 7) {
                // Index 3 unlocks the snow theme and any other index unlocks desert; the flag is
                // flushed to preferences right away.
                if (index == 3) {
                    stage.snowTheme.setDisabled(false);
                    stage.gamePreferences.putInteger("snow", 1);
                    stage.gamePreferences.flush();
                } else {
                    stage.desertTheme.setDisabled(false);
                    stage.gamePreferences.putInteger("desert", 1);
                    stage.gamePreferences.flush();
                }
            }

            stage.writeJson();
        } else {
            MainStage.game.getRequestHandler().showToast("Not Enough Cash ...");
            stage.ginfoGroup.remove();
            stage.getFreeCash();
        }

        super.clicked(event, x, y);
    }
}
