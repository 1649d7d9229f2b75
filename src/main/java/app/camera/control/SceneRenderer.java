/*
 * Empty marker interface that the camera controller classes implement.
 */
package app.camera.control;

public interface SceneRenderer {
}
