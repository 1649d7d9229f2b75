/*
 * Click listener that asks the MainStage for free cash through getFreeCash, then lets the base
 * ClickListener finish its own click handling.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FreeCashListener extends ClickListener {
	final MainStage stage;

	FreeCashListener(MainStage stage) {
		this.stage = stage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		stage.getFreeCash();
		super.clicked(event, x, y);
	}
}
