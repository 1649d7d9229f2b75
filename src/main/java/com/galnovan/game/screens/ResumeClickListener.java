/*
 * Resume from the pause menu: hides the banner, removes the pause group and hands off to
 * showGoAnimation instead of clearing the pause flag here.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResumeClickListener extends ClickListener {

    private final PauseTapListener owner;

    ResumeClickListener(PauseTapListener owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.screen.game.getRequestHandler().hideBanner();

        this.owner.screen.pauseGroup.remove();
        this.owner.screen.showGoAnimation();

        super.clicked(event, x, y);
    }
}
