/*
 * Tween accessor that lets the tween engine read and write a HomingBody's center, rotation and
 * alpha field, keyed by the int constants here.
 */
package game.entity;

import aurelienribon.tweenengine.TweenAccessor;

public class HomingBodyAccessor implements TweenAccessor<HomingBody> {
    public static final int POS_X = 1;
    public static final int POS_Y = 2;
    public static final int XY = 3;
    public static final int ALPHA = 4;
    public static final int ROTATION = 5;

    @Override
    public int getValues(HomingBody target, int tweenType, float[] returnValues) {
        // Positions are read as centers so they match setCenter in setValues; the return is how
        // many slots were filled, 2 for XY and 1 otherwise.
        switch (tweenType) {
            case XY: returnValues[0] = target.getCenterX(); returnValues[1] = target.getCenterY(); return 2;
            case POS_Y: returnValues[0] = target.getCenterY(); return 1;
            case POS_X: returnValues[0] = target.getCenterX(); return 1;
            // ALPHA tweens the alpha field, which draw uses as the opacity.
            case ALPHA: returnValues[0] = target.alpha; return 1;
            case ROTATION: returnValues[0] = target.getRotation(); return 1;
        }
        // -1 for a tween type this accessor doesn't handle.
        return -1;
    }

    @Override
    public void setValues(HomingBody target, int tweenType, float[] values) {
        // Unknown types are ignored.
        switch (tweenType) {
            case XY: target.setCenter(values[0], values[1]); break;
            case POS_Y: target.setCenterY(values[0]); break;
            case POS_X: target.setCenterX(values[0]); break;
            case ALPHA: target.alpha = values[0]; break;
            case ROTATION: target.setRotation(values[0]); break;
        }
    }
}
