/*
 * Click listener whose clicked only passes the event on to the base ClickListener, adding no
 * action of its own for the MainStage it keeps.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EmptyClickListener extends ClickListener {
	final MainStage stage;

	EmptyClickListener(MainStage stage) {
		this.stage = stage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
	}
}
