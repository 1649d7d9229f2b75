package app.engine.render.scene.camera.motion;

/**
 * Source of device motion for the camera controller; this host has no motion sensor.
 */
public class MotionSource {
}
