package app.scene;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class MaterialFinder {
    public static Material findMaterial(ModelInstance floor, String name) {
        Material r = null;
        for (final Material m : floor.materials) {
            // When several material ids contain the name, the last match wins; null means none
            // matched.
            Material  sel= (m.id.contains(name) ? m : r);
            r=sel;
        }
        return r;
    }
}
