/*
 * Maps touches on the play area to braking and accelerating, only while playing is true. With
 * game.accAuto set, only a brake zone the size of autoBrakeRegion at the lower-left corner
 * responds. Otherwise, unless game.touch is set, there is a brake zone at the lower left and a
 * speed-up zone at the lower right, each sized by its texture region.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.galnovan.game.MyGame;

class PlayTouchListener extends ActorGestureListener {

    private final PlayScreen screen;
    private final TextureRegion autoBrakeRegion;
    private final TextureRegion brakeRegion;
    private final TextureRegion speedUpRegion;

    PlayTouchListener(PlayScreen playScreen, TextureRegion autoRegion, TextureRegion brakeRegion, TextureRegion speedUpRegion) {
        this.screen = playScreen;
        this.autoBrakeRegion = autoRegion;
        this.brakeRegion = brakeRegion;
        this.speedUpRegion = speedUpRegion;
    }

    /**
     * Overridden with an empty body, so dragging triggers nothing here.
     */
    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (screen.playing) {
            if (this.screen.game.accAuto) {
                // The bounds are strict: a touch exactly at x = 0 or exactly at the region width
                // is ignored.
                if (0 < x && x < this.autoBrakeRegion.getRegionWidth()) {
                    if (0 < y && y < this.autoBrakeRegion.getRegionHeight()) {
                        screen.doBrake();
                    }
                }

            } else {
                if (!this.screen.game.touch) {
                    if (0 < x && x < this.brakeRegion.getRegionWidth()) {
                        if (0 < y && y < this.brakeRegion.getRegionHeight()) {
                            screen.doBrake();
                        }
                    }

                    // The speed-up zone is measured from the right edge: for a width of 800 and a
                    // 120-wide region, x must lie strictly between 680 and 800.
                    if (MyGame.TARGET_WIDTH - this.speedUpRegion.getRegionWidth() < x && x < MyGame.TARGET_WIDTH) {
                        if (0 < y && y < this.speedUpRegion.getRegionHeight()) {
                            screen.doSpeedUp();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // In manual, non-touch mode while playing, releasing anywhere sets speedStatus to DOWN; no
        // zone check is made on release.
        if (!this.screen.game.accAuto) {
            if (!this.screen.game.touch) {
                if (screen.playing) {
                    screen.speedStatus = PlayScreen.SpeedStatus.DOWN;
                }
            }
        }
    }
}
