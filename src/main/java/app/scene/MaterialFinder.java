/*
 * Returns the last material whose id contains the given text (substring match), or null when none
 * matches.
 */
package app.scene;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class MaterialFinder {
    public static Material findMaterial(ModelInstance instance, String name) {
        Material r = null;
        for (final Material m : instance.materials) {
            r = (m.id.contains(name) ? m : r);
        }
        return r;
    }
}
