package app.endgame;

import d0.c_2;

/**
 * Tween accessor for c_2. Types 1 to 3 read M(1)/O(1) and write back through m0 with 1 as the
 * third argument; 4 to 6 cover E(), the fourth w() field and D(). Unknown types return -1 from
 * getValues and are ignored by setValues.
 */
public class TweenAccessor implements aurelienribon.tweenengine.TweenAccessor<c_2>
{
    @Override
    public int getValues(c_2 target, int tweenType, float[] returnValues)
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

            case 6:
                returnValues[0] = target.D();
                return 1;

            default:
                return -1;
        }
    }

    @Override
    public void setValues(c_2 target, int tweenType, float[] newValues)
    {
        switch (tweenType)
        {
            case 1: // X
                // Rereads the other coordinate, so separate X and Y tweens do not undo each other.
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
                target.j0(target.K() / 2.0f, target.y() / 2.0f);
                break;
            case 5: // color alpha
                // The first three w() fields are passed back unchanged; only the fourth takes the
                // new value.
                target.f0(target.w().r, target.w().g, target.w().b, newValues[0]);
                break;
            case 6:
                target.n0(newValues[0]);
                break;
        }
    }
}
