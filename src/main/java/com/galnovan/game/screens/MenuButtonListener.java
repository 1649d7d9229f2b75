/*
 * Click listener that shows the menu by adding the stage's menuGroup actor to the stage, then runs
 * the base click handling.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuButtonListener extends ClickListener {
	final MainStage stage;

	MenuButtonListener(MainStage stage) {
		this.stage = stage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		stage.addActor(stage.menuGroup);
		super.clicked(event, x, y);
	}
}
