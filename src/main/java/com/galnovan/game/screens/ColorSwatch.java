package com.galnovan.game.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A paint swatch on the car select screen; the listeners centre the selection marker on it.
 */
public class ColorSwatch extends Image {

    public ColorSwatch(TextureRegion region, Color tint) {
        super(region);
        setColor(tint);
    }

    public float getCenterX() {
        // In parent coordinates, like getX: x 303 and width 50 give 328.
        return getX() + getWidth() / 2;
    }
}
