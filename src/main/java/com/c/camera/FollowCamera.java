/*
 * Turns a perspective camera into one that tracks a target transform: each update copies the
 * target matrix's translation, adds offset, and uses the sum as the camera position before the
 * normal camera update. Both update overloads go through updateFollow, so a plain update() also
 * follows; with follow false or target null the position is left as it is.
 */
package com.c.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * 与PerspectiveCamera区别在于加入了共同的目标平移矩阵
 */
public class FollowCamera extends PerspectiveCamera {

    public Matrix4 target;
    public boolean follow = true;
    public final Vector3 offset = new Vector3();
    public float nearClip = 0.5f;

    public Vector3 lockAxis = null; // 哪个轴向不变

    /**
     * Static, so one scratch vector is shared by every instance and reused on each update.
     */
    private static final Vector3 tmpPosition = new Vector3();

    public FollowCamera() {
    }

    public FollowCamera(float fovy, float viewportWidth, float viewportHeight) {
        super(fovy, viewportWidth, viewportHeight);
    }

    public void updateFollow(float delta, boolean constrain) {

        if (follow == true && target != null) {
            // 根据目标矩阵设置当前相机的位置，然后再加上偏差值
            target.getTranslation(tmpPosition);
            position.set(tmpPosition.add(offset));
            // The check compares references, so lockAxis must be the Vector3.X instance itself; x
            // is then set to 0.
            if (lockAxis == Vector3.X) {
                // 锁定X轴，不移动
                position.x = 0;
            }
        }

        super.update(constrain);

    }

    @Override
    public void update() {
        update(true);
    }

    @Override
    public void update(boolean constrain) {
        updateFollow(Gdx.graphics.getDeltaTime(), constrain);
    }

}
