package app.shadow;

/**
 * The scene a ShadowCamera renders for.
 */
public interface SceneCallback {
}
