/*
 * Lets the tween engine read and write a camera's x or y position, one value per type. An unknown
 * type reads as -1 values and writes nothing.
 */
package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Camera;

/**
 * Tween accessor for a camera's position, which slides the menu between its areas: type 1 is x,
 * type 2 is y. The menu updates the camera every frame.
 */
public class Vector3Accessor implements TweenAccessor<Camera> {

    public static final int POS_X = 1;
    public static final int POS_Y = 2;

    @Override
    public int getValues(Camera target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POS_X:
                returnValues[0] = target.position.x;
                return 1;
            case POS_Y:
                returnValues[0] = target.position.y;
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(Camera target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POS_X:
                // Only the position field changes here. The view moves only once the menu's
                // per-frame camera update recomputes the matrices.
                target.position.x = newValues[0];
                break;
            case POS_Y:
                target.position.y = newValues[0];
                break;
            default:
                break;
        }
    }
}
