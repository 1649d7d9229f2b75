/*
 * Builds, recolours and moves traffic cars, keeping per-car state in static maps keyed by
 * CarModel: speed, rotation, shadow decal and rear-light nodes. spawnCars is called each frame;
 * when its distance and time checks pass it takes lanes from a shuffled pool and calls
 * generateRandomCar. That method picks a model, goes through generateCar (reuse an idle car or
 * build one, then apply textures, shadow and lights) and sets a forward or oncoming speed through
 * updateCarSpeed. updateCarSpeed replaces the car's actions with one endless move, so speed
 * changes must go through it to stay in step with the maps.
 */
package com.galnovan.game;

import engine.CarModel;
import engine.CarSpawnListener;
import engine.action.MathUtil;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.galnovan.game.entity.CarEntity;

/**
 * 生成一定等级内的一定数量的车
 */
public class CarHelper {

	/**
	 * getCarSpeed returns a fresh zero vector for a car with no entry without storing it, so a car
	 * has an entry only after updateCarSpeed or setCarSpeed.
	 */
	public static ObjectMap<CarModel, Vector3> carSpeedMap = new ObjectMap<CarModel, Vector3>();
	public static ObjectMap<CarModel, Vector3> carRotationMap = new ObjectMap<CarModel, Vector3>();
	public static ObjectMap<CarModel, Decal> carShadowMap = new ObjectMap<CarModel, Decal>();

	public static ObjectMap<Model, BoundingBox> carBoundingBoxMap = new ObjectMap<Model, BoundingBox>();

	public static ObjectMap<CarModel, CarLight> carLightMap = new ObjectMap<CarModel, CarLight>();

	/**
	 * The value -1 makes the first spawnCars call record the current time and position instead of
	 * spawning.
	 */
	public static long prevTime = -1;
	public static float prevPosition = 0;

	/**
	 * spawnCars resets this to 5, 10, 15 or 20, or to a random 5..15, whenever it refills the lane
	 * pool.
	 */
	public static int spacing = 20;

	/**
	 * Lane x coordinates for indices 0..3; xIndexArray holds the lane indices still unused in the
	 * current spawn wave.
	 */
	public static int[] xValue = { 5, 2, -2, -5 };
	public static Array<Integer> xIndexArray = new Array<Integer>();

	/**
	 * Suffixes for colour indices 1..5 as setCarMaterial receives them.
	 */
	public static String[] carColor = { "_r", "_y", "_b", "_g", "_m" };

	private static void attachShadow(CarModel car) {
		// The decal covers the bounding box in x and z, widened by 0.3 and 0.1, and sits at y 0.1,
		// just above the ground.
		Decal shadow = Decal.newDecal(car.boundingBox.max.x - car.boundingBox.min.x + 0.3f, car.boundingBox.max.z
				- car.boundingBox.min.z + 0.1f, new TextureRegion(MyGame.assetManager.<Texture> get("g3d/shadow.png", Texture.class)), true);
		shadow.rotateX(90);
		shadow.rotateZ(180);
		shadow.rotateX(180);
		shadow.setPosition(car.getX() + 0.3f, 1 * 0.1f, car.getZ() - 0.1f);
		carShadowMap.put(car, shadow);

	}

	public static void flashCarLight(CarModel car) {
		CarLight light = carLightMap.get(car);
		if (light != null) {
			// The first call only starts the clock. Each later call at least 500 ms after the last
			// toggle flips every part of both lights, so lights that turnOffCarLight switched off
			// come on first, and per-frame calls blink them in half-second steps.
			if (light.flashTime < 0) {
				light.flashTime = TimeUtils.millis();
			}

			if (TimeUtils.timeSinceMillis(light.flashTime) >= 500) {
				for (NodePart part : light.backLeftLight.parts) {
					if (part.enabled) {
						part.enabled = false;
					} else {
						part.enabled = true;
					}
				}

				for (NodePart part : light.backRightLight.parts) {
					if (part.enabled) {
						part.enabled = false;
					} else {
						part.enabled = true;
					}
				}
				light.flashTime = TimeUtils.millis();
			}
		}
	}

	public static CarModel generateCar(String name, String file, Vector3 loc, float size) {

		return generateCar(name, file, loc, true, size);
	}

	public static CarModel generateCar(String name, String file, Vector3 loc,
			int primaryTex, int wheelTex, float size) {
		return generateCar(name, file, loc, true, primaryTex, wheelTex, size);
	}

	/**
	 * Random body colour in 1..5 for carColor and wheel texture in 1..7 for setWheelMaterial.
	 */
	public static CarModel generateCar(String name, String file, Vector3 loc, boolean trending, float size) {
		return generateCar(name, file, loc, trending, MathUtils.random(1, 5),
				MathUtils.random(1, 7), size);
	}

	public static CarModel generateCar(String name, String file, Vector3 loc,	boolean trending, float size, Vector3 att) {
		CarModel car = generateCar(name, file, loc, trending, size);
		// Any later updateCarSpeed call clears this action.
		car.addAction(MathUtil.forever(MathUtil.moveBy(att.x, att.y, att.z, 1.0f)));
		return car;
	}

	public static CarModel generateCar(String name, String file, Vector3 loc, boolean trending, int primaryTex, int wheelTex, float size) {
		Model carModel = MyGame.assetManager.get(file, Model.class);

		CarModel car = null;
		boolean recycled = false;
		// 优先复用空闲的同模型车辆
		for (CarModel c : MyGame.idleActor3dArray) {
			if (c.model == carModel) {
				MyGame.idleActor3dArray.removeValue(c, true);
				car = c;
				car.setYaw(0);
				car.setPosition(loc.x, loc.y, loc.z);
				recycled = true;
				break;
			}
		}

		if (!recycled) {
			// The first car built from a file caches a copy of its bounding box; later cars from
			// that file reuse the cached box.
			if (CarSpawnListener.boundingBoxCache
					.containsKey(file)) {
				car = new CarModel(carModel, loc);
				car.setBoundingBox(CarSpawnListener.boundingBoxCache
						.get(file));
			} else {
				car = new CarModel(carModel, loc, true);
				CarSpawnListener.boundingBoxCache.put(file,
						new BoundingBox(car.boundingBox));
			}
		}
		if (!trending) {
			car.setYaw(180);// 改变方向
		}
		// Must precede setCarMaterial, which parses the numeric id out of the name.
		car.setName(name);
		setCarMaterial(car, primaryTex);
		setWheelMaterial(car, wheelTex);

		setTextureFilter(car);
		attachShadow(car);
		handleCarLight(car);
		return car;
	}

	public static CarModel generateRandomCar(CarModel car) {
		return generateRandomCar(car, MathUtils.randomBoolean());
	}

	public static CarModel generateRandomCar(CarModel car, boolean trending) {
		// Places the car 150 to 180 units ahead of the given car, in a random lane.
		float z = car.getZ() + MathUtils.random(150, 180);
		return generateRandomCar(car, trending, new Vector3(xValue[MathUtils
				.random(0, 3)], 0, z));
	}

	public static CarModel generateRandomCar(CarModel car, boolean trending, Vector3 loc) {
		// Usually one of the first sixteen paths; with probability 0.0001 an index from 16 to the
		// last path is used.
		int i = MathUtils.random(0, 15);
		if (MathUtils.randomBoolean(0.0001f)) {
			// 极小概率从第16个之后的模型中随机
			i = MathUtils.random(16, MyGame.modelPathArray.size - 1);
		}

		String file = MyGame.modelPathArray.get(i);
		CarModel c = generateCar(file, file, loc, trending, 0.1f);
		// The file path served as the name for the texture lookup; the car_ prefix set here is
		// what isRoadCar checks.
		c.setName("car_" + (i + 1));

		float unit = 0.01f;
		// Oncoming cars get -0.01 on z instead of 0.01.
		if (!trending) {
			unit = -unit;
		}
		// The stored vector may be returned and changed in place before updateCarSpeed stores it
		// again.
		Vector3 speed = getCarSpeed(c);
		speed.set(0, 0, unit);
		updateCarSpeed(c, speed);

		return c;
	}

	public static Vector3 getCarRotation(CarModel car) {
		return carRotationMap.get(car, new Vector3());
	}

	public static Vector3 getCarSpeed(CarModel car) {
		return carSpeedMap.get(car, new Vector3());
	}

	public static void handleCarLight(CarModel car) {
		Node l = car.getNode("back_light_left");
		Node r = car.getNode("back_light_right");
		// Lights are registered only when both nodes exist, and they start switched off.
		if (l != null && r != null) {
			CarLight light = new CarLight();
			light.backLeftLight = l;
			light.backRightLight = r;
			carLightMap.put(car, light);

			turnOffCarLight(car);
		}
	}

	public static boolean isMaxSpeed(CarEntity car, Vector3 speed) {
		if (speed.z >= car.getMaxSpeed()) {
			return true;
		}
		return false;
	}

	public static boolean isRoadCar(CarModel car1, CarModel car2) {
		// car2 only excludes the car itself from the match.
		return car1 != car2 && car1.getName() != null && car1.getName().startsWith("car_") && !car1.getName().contains("_crashed");
	}

	public static boolean setCarMaterial(CarModel car, int textureIndex) {
		boolean success = false;
		// An index outside 1..5 throws ArrayIndexOutOfBoundsException before the try block.
		String color = carColor[textureIndex - 1];// 减去就变成从0开始算了
		String carId = car.getName();
		// Names such as car_7, playerCar_7 or g3d/car_7.g3db all reduce to 7; anything leaving
		// non-digits makes parseInt throw.
		carId = carId.replace("playerCar_", "");
		carId = carId.replace("car_", "");
		carId = carId.replace("g3d/", "");
		carId = carId.replace(".g3db", "");
		int id = Integer.parseInt(carId);
		// These ids have one texture with no suffix: id 3 loads g3d/car_3.png for any index, while
		// id 7 with index 2 loads g3d/car_7_y.png.
		if (id == 2 || id == 3 || id == 5 || id == 6 || id == 8 || id == 9
				|| id == 10 || id == 12 || id == 13 || id == 14) {
			color = "";
		}// //////////////Special Case////////////////////
		String textureFile = "g3d/car_" + carId + color + ".png";
		// finishLoading blocks until the texture is loaded, so the get below can return it in the
		// same call.
		MyGame.assetManager.load(textureFile, Texture.class);
		MyGame.assetManager.finishLoading();

		try {
			Texture mTex = MyGame.assetManager.get(textureFile,
					Texture.class);
			Material mtl = car.getMaterial("car");
			if (mtl != null && mTex != null) {
				mtl.set(TextureAttribute.createDiffuse(mTex));
			}
			success = true;
		} catch (Exception e) {
			success = false;
		}

		return success;
	}

	public static void setCarRotation(CarModel car, Vector3 rotation) {
		carRotationMap.put(car, rotation);
	}

	public static void setCarSpeed(CarModel car, Vector3 speed) {
		carSpeedMap.put(car, speed);
	}

	public static void setCarSpeedZero(CarModel car) {
		Vector3 speed = getCarSpeed(car);
		speed.set(Vector3.Zero);
		updateCarSpeed(car, speed);
	}

	public static void setTextureFilter(CarModel car) {
		for (Material m : car.materials) {
			TextureAttribute ta = (TextureAttribute) m
					.get(TextureAttribute.Diffuse);
			if (ta != null) {
				ta.textureDescription.magFilter = Texture.TextureFilter.Linear;
				ta.textureDescription.minFilter = Texture.TextureFilter.Linear;
			}
		}
	}

	public static boolean setWheelMaterial(CarModel car, int textureIndex) {
		boolean success = false;
		// Index 3 loads g3d/wheel_3.png; a missing wheel node or part lands in the catch and
		// returns false.
		String textureFile = "g3d/wheel_" + textureIndex + ".png";
		MyGame.assetManager.load(textureFile, Texture.class);
		MyGame.assetManager.finishLoading();

		Texture mTex = null;
		try {
			mTex = MyGame.assetManager.get(textureFile,
					Texture.class);
			Node wheelNode = car.getNode("wheel");
			Material mtl = wheelNode.parts.first().material;
			if (mtl != null && mTex != null) {
				mtl.set(TextureAttribute.createDiffuse(mTex));
			}
			success = true;
		} catch (Exception e) {
			success = false;
		}

		return success;
	}

	public static void spawnCars(float hPos, float mills, int number, CarModel playerCar, CarSpawnListener spawnListener, int mode) {
		if (prevTime < 0) {
			prevTime = TimeUtils.millis();
			prevPosition = hPos;
		}

		// 行驶距离不足当前间距时不生成
		if (Math.abs(hPos - prevPosition) < spacing) {
			return;
		}
		// The reference position moves even when the time check below rejects the call, so the
		// next attempt again needs a full spacing of travel.
		prevPosition = hPos;

		if (TimeUtils.timeSinceMillis(prevTime) < mills) {
			return;
		}

		prevTime = TimeUtils.millis();// 当前循环体的时间，计算下另一辆车

		float z = playerCar.getZ() + 100;
		// The pool is refilled only once every lane of the last wave is used, so a wave spreads
		// over several calls when number is smaller than the pool.
		if (xIndexArray.size == 0) {
			for (int i = 0; i < xValue.length; i++) {
				xIndexArray.add(i);
			}

			xIndexArray.shuffle();

			// At player z 2000 the pool keeps two random lanes with spacing 15; past 6000 it
			// usually keeps all four at spacing 5, and with a 10% chance keeps 1 to 3 with spacing
			// 5..15.
			spacing = 5;
			if (playerCar.getZ() < 1000) {
				xIndexArray.truncate(1);
				spacing = 20;
			} else if (playerCar.getZ() < 3000) {
				xIndexArray.truncate(2);
				spacing = 15;
			} else if (playerCar.getZ() < 6000) {
				xIndexArray.truncate(3);
				spacing = 10;
			} else if (MathUtils.randomBoolean(0.1f)) {
				xIndexArray.truncate(MathUtils.random(1, 3));
				spacing = MathUtils.random(5, 15);
			}
		}

		int i = 0;
		while (i < number && xIndexArray.size != 0) {
			// With spacing 15 the car appears at player z + 115.
			float z1 = z + spacing;
			int x = xIndexArray.pop();
			boolean trending = true;

			// 模式2下前两条车道为逆向行驶
			if (mode == 2 && x <= 1) {
				trending = false;
			}

			Vector3 loc = new Vector3(xValue[x], 0, z1);
			spawnListener.onCarSpawned(generateRandomCar(playerCar, trending, loc));
			i++;
		}
	}

	public static void turnOffCarLight(CarModel car) {
		CarLight light = carLightMap.get(car);
		if (light != null) {
			for (NodePart part : light.backLeftLight.parts) {
				part.enabled = false;
			}

			for (NodePart part : light.backRightLight.parts) {
				part.enabled = false;
			}
		}
	}

	public static void updateCarSpeed(CarModel car, Vector3 speed) {
		updateCarSpeed(car, speed, getCarRotation(car));
	}

	public static void updateCarSpeed(CarModel car, Vector3 speed, Vector3 rotation) {
		// Clearing first leaves exactly one endless action on the car, replacing any earlier move
		// or rotation.
		car.clearActions();// 首先清除之前的动作

		// A zero rotation adds only the move; otherwise rotateTo, given the current yaw and
		// rotation's y and z over 0.3, runs in parallel with it.
		if (rotation.equals(Vector3.Zero)) {
			car.addAction(MathUtil.forever(MathUtil.moveBy(
					MyGame.KM * speed.x, MyGame.KM * speed.y, MyGame.KM * speed.z, MyGame.HR)));
		} else {
			car.addAction(MathUtil.forever(MathUtil.parallel(MathUtil.moveBy(MyGame.KM * speed.x, MyGame.KM
					* speed.y, MyGame.KM * speed.z, MyGame.HR), MathUtil.rotateTo(car.getYaw(), rotation.y, rotation.z, 0.3f))));
		}

		setCarSpeed(car, speed);
		setCarRotation(car, rotation);
	}

}
