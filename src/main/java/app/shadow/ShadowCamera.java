package app.shadow;

import com.badlogic.gdx.graphics.PerspectiveCamera;

public class ShadowCamera {

    private SceneCallback host;
    private int size;// width and height;
    private PerspectiveCamera camera;// camera to render shadow map;

    /**
     * @param shadowMapSize width&height for shadow map
     */
    public ShadowCamera(SceneCallback host, int shadowMapSize) {
        this.host = host;
        this.size = shadowMapSize;

        // A 90 degree field of view over a square viewport makes each side span the same angle, so
        // the frustum is symmetric.
        camera = new PerspectiveCamera(90f, shadowMapSize, shadowMapSize);
        camera.near = 0.1f;
        camera.far = 300f;
    }

}
