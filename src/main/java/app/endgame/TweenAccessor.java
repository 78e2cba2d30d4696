package app.endgame;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * Tween accessor for Image. Types 1 to 3 read getX/getY(Align.center) and write back through
 * setPosition with Align.center; 4 to 6 cover getScaleX(), the colour's alpha and getRotation().
 * Unknown types return -1 from getValues and are ignored by setValues.
 */
public class TweenAccessor implements aurelienribon.tweenengine.TweenAccessor<Image>
{
    @Override
    public int getValues(Image target, int tweenType, float[] returnValues)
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

            case 6:
                returnValues[0] = target.getRotation();
                return 1;

            default:
                return -1;
        }
    }

    @Override
    public void setValues(Image target, int tweenType, float[] newValues)
    {
        switch (tweenType)
        {
            case 1: // X
                // Rereads the other coordinate, so separate X and Y tweens do not undo each other.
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
                target.setOrigin(target.getWidth() / 2.0f, target.getHeight() / 2.0f);
                break;
            case 5: // color alpha
                // The first three colour channels are passed back unchanged; only alpha takes the
                // new value.
                target.setColor(target.getColor().r, target.getColor().g, target.getColor().b, newValues[0]);
                break;
            case 6:
                target.setRotation(newValues[0]);
                break;
        }
    }
}
