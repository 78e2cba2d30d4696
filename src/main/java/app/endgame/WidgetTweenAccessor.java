package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Uses the same type numbers as TweenAccessor, but for Label and without type 6. Unknown types
 * return -1 from getValues and are ignored by setValues.
 */
public class WidgetTweenAccessor implements TweenAccessor<Label>
{
    @Override
    public int getValues(Label target, int tweenType, float[] returnValues)
    {
        switch (tweenType)
        {
            case 1:
                returnValues[0] = target.getX(Align.center);
                return 1;

            case 2:
                returnValues[0] = target.getY(Align.center);
                return 1;

            case 3:
                returnValues[0] = target.getX(Align.center);
                returnValues[1] = target.getY(Align.center);
                return 2;

            case 4:
                returnValues[0] = target.getScaleX();
                return 1;

            case 5:
                returnValues[0] = target.getColor().a;
                return 1;

            default:
                return -1;
        }
    }

    @Override
    public void setValues(Label target, int tweenType, float[] newValues)
    {
        switch (tweenType)
        {
            case 1: // X
                // Rereads the other coordinate, so separate X and Y tweens can run at once.
                target.setPosition(newValues[0], target.getY(Align.center), Align.center);
                break;
            case 2: // Y
                target.setPosition(target.getX(Align.center), newValues[0], Align.center);
                break;
            case 3: // XY
                target.setPosition(newValues[0], newValues[1], Align.center);
                break;
            case 4:
                target.setScale(newValues[0]);
                // The origin is recomputed from half of getWidth() and getHeight() after each
                // setScale call.
                target.setOrigin(target.getWidth() / 2.0f, target.getHeight() / 2.0f);
                break;
            case 5: // color alpha
                target.setColor(target.getColor().r, target.getColor().g, target.getColor().b, newValues[0]);
                break;
        }
    }
}
