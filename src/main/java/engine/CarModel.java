package engine;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;

import engine.action.Action3D;

/**
 * A model instance that behaves like a scene2d actor: name, position, yaw, actions, and a
 * CarSpawnListener it belongs to. transform = translate(position) * rotation * extra, where
 * rotation is yaw about +Y (plus pitch/roll while a rotateTo action sets them).
 */
public class CarModel extends ModelInstance {
	// Degrees per second a display car (setAnimated) turns about Y.
	private static final float DISPLAY_TURN_SPEED = 20f;

	// Model-local box (without position and yaw).
	public BoundingBox boundingBox = new BoundingBox();
	/**
	 * Write through setPosition to keep transform in step; a direct write only shows after the
	 * next updateTransform, which draw runs every frame.
	 */
	public final Vector3 position = new Vector3();

	private float yaw, pitch, roll;
	private final Matrix4 extra = new Matrix4();
	private final Array<Action3D> actions = new Array<Action3D>();
	private String name;
	private boolean animated;
	CarSpawnListener stage;

	public CarModel(Model model, Vector3 pos) {
		this(model, pos, false);
	}

	public CarModel(Model model, Vector3 pos, boolean computeBoundingBox) {
		super(model);
		position.set(pos);
		if (computeBoundingBox) {
			// Otherwise the box stays empty until setBoundingBox is called.
			calculateBoundingBox(boundingBox);
		}
		updateTransform();
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getZ() {
		return position.z;
	}

	public void setPosition(float x, float y, float z) {
		position.set(x, y, z);
		updateTransform();
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float degrees) {
		yaw = degrees;
		updateTransform();
	}

	public float getPitch() {
		return pitch;
	}

	public float getRoll() {
		return roll;
	}

	public void setRotation(float yaw, float pitch, float roll) {
		this.yaw = yaw;
		this.pitch = pitch;
		this.roll = roll;
		updateTransform();
	}

	// Extra model-space transform applied after position and rotation.
	public void setTransform(Matrix4 m) {
		extra.set(m);
		updateTransform();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBoundingBox(BoundingBox box) {
		boundingBox.set(box);
	}

	public void addAction(Action3D action) {
		actions.add(action);
	}

	public void clearActions() {
		actions.clear();
	}

	// A display car keeps turning slowly about Y.
	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	// Drops actions, pitch/roll and the extra transform; keeps position, yaw and name.
	public void reset() {
		actions.clear();
		pitch = 0;
		roll = 0;
		extra.idt();
		updateTransform();
	}

	// Runs the actions; finished ones are dropped.
	public void act(float delta) {
		if (animated) {
			yaw += DISPLAY_TURN_SPEED * delta;
		}
		for (int i = 0; i < actions.size; i++) {
			if (actions.get(i).act(delta, this)) {
				// i-- keeps the next action from being skipped after a removal.
				actions.removeIndex(i--);
			}
		}
		updateTransform();
	}

	// Leaves the CarSpawnListener it was added to.
	public boolean remove() {
		// Returns false when the car is in no stage.
		return stage != null && stage.removeCar(this);
	}

	void updateTransform() {
		// The rotation is built first, the translation is then put into the matrix, and extra is
		// multiplied on the right so it acts in model space.
		transform.setFromEulerAngles(yaw, pitch, roll).trn(position).mul(extra);
	}
}
