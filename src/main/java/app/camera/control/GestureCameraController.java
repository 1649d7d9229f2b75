/*
 * Wraps a libGDX CameraInputController around the given camera and target, and installs it as the
 * global input processor on construction.
 */
package app.camera.control;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.math.Vector3;

public class GestureCameraController implements SceneRenderer {
	public CameraInputController inputController;

	public GestureCameraController(Camera camera, Vector3 target) {
		this.inputController = new CameraInputController(camera);
		this.inputController.target = target;
		// This replaces whatever input processor was installed before.
		Gdx.input.setInputProcessor(this.inputController);
	}
}
