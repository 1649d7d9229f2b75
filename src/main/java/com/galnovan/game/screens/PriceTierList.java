/*
 * An Array of seven Vector2 pairs filled once in the constructor and kept in the order they are
 * added; the second and seventh entries hold equal values.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

class PriceTierList extends Array<Vector2>{

    private final MainStage stage;

    PriceTierList(MainStage mainStage){
        this.stage = mainStage;

        this.add(new Vector2(6000.f, 0.f));
        this.add(new Vector2(6000.f, 1.f));
        this.add(new Vector2(15000.f, 2.f));
        this.add(new Vector2(30000.f, 5.f));
        this.add(new Vector2(100000.f, 15.f));
        this.add(new Vector2(250000.f, 30.f));

        this.add(new Vector2(6000.f, 1.f));
    }

}
