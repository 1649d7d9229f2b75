/*
 * A car's rear-light nodes and last blink time, -1 before blinking.
 */
package com.galnovan.game;

import com.badlogic.gdx.graphics.g3d.model.Node;

public class CarLight {

    public Node backLeftLight;
    public Node backRightLight;

    public long flashTime = -1;
}
