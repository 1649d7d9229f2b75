package engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The 3-D stage: holds cars, runs their actions in update() and renders them in draw().
 */
public class CarSpawnListener {
	// Model-local bounding box per model file, so only the first car of a file computes it.
	public static ObjectMap<String, BoundingBox> boundingBoxCache = new ObjectMap<String, BoundingBox>();

	// update() does nothing while paused.
	public boolean paused;
	// update() does nothing until enabled.
	public boolean enabled = true;

	private final Array<CarModel> cars = new Array<CarModel>();
	private Camera camera;
	private Environment environment;
	private ModelBatch batch;

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	public void addCar(CarModel car) {
		// A car belongs to one stage at a time, so it leaves its previous one.
		if (car.stage != null && car.stage != this) {
			car.stage.removeCar(car);
		}
		// Adding a car twice is ignored.
		if (!cars.contains(car, true)) {
			cars.add(car);
		}
		car.stage = this;
	}

	public void onCarSpawned(CarModel car) {
		addCar(car);
	}

	boolean removeCar(CarModel car) {
		car.stage = null;
		return cars.removeValue(car, true);
	}

	public Array<CarModel> getCars() {
		return cars;
	}

	public void update() {
		if (paused || !enabled) {
			return;
		}
		// Uses the global frame time, not a delta passed in by the caller.
		float delta = Gdx.graphics.getDeltaTime();
		for (int i = 0; i < cars.size; i++) {
			cars.get(i).act(delta);
		}
	}

	public void draw() {
		if (camera == null || cars.size == 0) {
			return;
		}
		if (batch == null) {
			// Created on the first draw that has cars, so a stage that never draws holds no batch.
			batch = new ModelBatch();
		}
		batch.begin(camera);
		for (CarModel car : cars) {
			// Rebuilt here so direct writes to position show up.
			car.updateTransform();
			batch.render(car, environment);
		}
		batch.end();
	}

	public void dispose() {
		if (batch != null) {
			batch.dispose();
			// Cleared so a later draw builds a new batch.
			batch = null;
		}
	}
}
