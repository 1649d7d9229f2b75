/*
 * Shared camera start position, look target and the Rect4 bounds handed to the gyroscope camera
 * controller.
 */
package app.scene;

import app.camera.motion.Rect4;

import com.badlogic.gdx.math.Vector3;

public abstract class SceneConstants {
    public static final Vector3 cameraPosition = new Vector3(0, 2, 5);
    public static final Vector3 cameraTarget = new Vector3(0, 0, 0);
    public static final Rect4 sceneBounds = new Rect4(-25, 25, -25, 14);
}
