/*
 * Click listener that, for the index it was built with, calls initGinfo on the MainStage with the
 * fixed values 1 and 500.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class GoldPurchaseListener extends ClickListener {
	final MainStage stage;
	final int index;

	GoldPurchaseListener(MainStage stage, int index) {
		this.stage = stage;
		this.index = index;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Unlike most listeners here, this one does not call super.clicked afterwards.
		stage.initGinfo(1, 500, index);
	}
}
