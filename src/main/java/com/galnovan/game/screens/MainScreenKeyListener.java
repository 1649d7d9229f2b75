/*
 * Key listener for the main screen: BACK or DEL opens the quit dialog unless a popup is showing,
 * and returning false leaves every key unhandled so other listeners still receive it.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class MainScreenKeyListener extends InputListener {
	final MainScreen screen;

	MainScreenKeyListener(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean keyDown(InputEvent event, int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.DEL) {
			if (!screen.popup) {
				screen.game.getRequestHandler().showQuitDialog();
			}
		}
		return false;
	}
}
