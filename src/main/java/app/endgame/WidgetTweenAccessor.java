package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Uses the same type numbers as TweenAccessor, but for d0.e_2 and without type 6. Unknown types
 * return -1 from getValues and are ignored by setValues.
 */
public class WidgetTweenAccessor implements TweenAccessor<d0.e_2>
{
    @Override
    public int getValues(d0.e_2 target, int tweenType, float[] returnValues)
    {
        switch (tweenType)
        {
            case 1:
                returnValues[0] = target.M(1);
                return 1;

            case 2:
                returnValues[0] = target.O(1);
                return 1;

            case 3:
                returnValues[0] = target.M(1);
                returnValues[1] = target.O(1);
                return 2;

            case 4:
                returnValues[0] = target.E();
                return 1;

            case 5:
                returnValues[0] = target.w().a;
                return 1;

            default:
                return -1;
        }
    }

    @Override
    public void setValues(d0.e_2 target, int tweenType, float[] newValues)
    {
        switch (tweenType)
        {
            case 1: // X
                // Rereads the other coordinate, so separate X and Y tweens can run at once.
                target.m0(newValues[0], target.O(1), 1);
                break;
            case 2: // Y
                target.m0(target.M(1), newValues[0], 1);
                break;
            case 3: // XY
                target.m0(newValues[0], newValues[1], 1);
                break;
            case 4:
                target.o0(newValues[0]);
                // j0 is recomputed from half of K() and y() after each o0 call.
                target.j0(target.K() / 2.0f, target.y() / 2.0f);
                break;
            case 5: // color alpha
                target.f0(target.w().r, target.w().g, target.w().b, newValues[0]);
                break;
        }
    }
}
