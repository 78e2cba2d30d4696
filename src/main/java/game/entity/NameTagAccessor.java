/*
 * Lets the tween engine read and write a tag's position. Tween type 1 handles x, type 2 handles y,
 * and type 3 handles both.
 */
package game.entity;

import aurelienribon.tweenengine.TweenAccessor;

public class NameTagAccessor implements TweenAccessor<NameTag> {

    @Override
    public int getValues(NameTag target, int tweenType, float[] values) {
        switch (tweenType) {
            case 1:
                values[0] = target.position.x;
                // The returned count tells the engine how many slots of the values array were
                // filled.
                return 1;
            case 2:
                values[0] = target.position.y;
                return 1;
            case 3:
                values[0] = target.position.x;
                values[1] = target.position.y;
                return 2;
            default:
                break;
        }
        // Any other tween type fills nothing and returns -1.
        return -1;
    }

    @Override
    public void setValues(NameTag target, int tweenType, float[] values) {
        switch (tweenType) {
            case 1:
                target.position.x = values[0];
                break;
            case 2:
                target.position.y = values[0];
                break;
            case 3:
                target.position.x = values[0];
                target.position.y = values[1];
                break;
            default:
                break;
        }
    }
}
