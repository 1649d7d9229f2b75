/*
 * Shop button: refreshes the ad when productId is 0, and for any other productId starts a gold
 * purchase through the pay service with that id.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PurchaseClickListener extends ClickListener {

    private final MainStage stage;
    private final int productId;

    PurchaseClickListener(MainStage mainStage, int productId) {
        this.stage = mainStage;
        this.productId = productId;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.productId == 0) {
            MainStage.game.getRequestHandler().refreshAd();
        } else {
            MainStage.game.getPayService().buyGold(this.productId);
        }
    }
}
