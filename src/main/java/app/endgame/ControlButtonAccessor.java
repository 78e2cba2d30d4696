/*
 * Lets the tween engine animate a ControlButton. getValues copies the current values for a tween
 * type into the engine's array and returns how many it wrote, and setValues writes interpolated
 * values back. Tint types go through setNormalTint and setHighlightTint, which change in place the
 * Color objects that ControlButton.draw reads each frame.
 */
package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for ControlButton. Types 1 to 3 cover getX() and getY(), 4 to 7 the four
 * normalTint fields, and 8 to 11 the four highlightTint fields. The type numbers in getValues and
 * setValues must stay paired.
 */
public class ControlButtonAccessor implements TweenAccessor<ControlButton>
{
    /**
     * Returns the number of slots filled. Type 3 fills two, so the array must hold at least two;
     * unknown types return -1.
     */
    @Override
    public int getValues(ControlButton target, int tweenType, float[] returnValues)
    {
        switch (tweenType)
        {
            case 1:
                // getX() and getY() give the actor's bottom-left corner, not its centre. The
                // sprites follow only when updatePosition runs again, since draw does not read the
                // actor position.
                returnValues[0] = target.getX();
                return 1;

            case 2:
                returnValues[0] = target.getY();
                return 1;

            case 3:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;

            case 4:
                returnValues[0] = target.normalTint.r;
                return 1;

            case 5:
                returnValues[0] = target.normalTint.g;
                return 1;

            case 6:
                returnValues[0] = target.normalTint.b;
                return 1;

            case 7:
                returnValues[0] = target.normalTint.a;
                return 1;

            case 8:
                returnValues[0] = target.highlightTint.r;
                return 1;

            case 9:
                returnValues[0] = target.highlightTint.g;
                return 1;

            case 10:
                returnValues[0] = target.highlightTint.b;
                return 1;

            case 11:
                returnValues[0] = target.highlightTint.a;
                return 1;

            default:
                return -1;
        }
    }

    /**
     * Unknown types match no case and change nothing.
     */
    @Override
    public void setValues(ControlButton target, int tweenType, float[] newValues)
    {
        switch (tweenType)
        {
            case 1: // X
                target.setX(newValues[0]);
                break;
            case 2: // Y
                target.setY(newValues[0]);
                break;
            case 3: // XY
                target.setX(newValues[0]);
                target.setY(newValues[1]);
                break;
            case 4: // normalTint.r
                // Each tint case passes the three other channels back unchanged, so only one
                // channel moves. Tweening type 7 to 0 fades the main sprite and the icon, which
                // draw tints with normalTint.
                target.setNormalTint(newValues[0], target.normalTint.g, target.normalTint.b, target.normalTint.a);
                break;
            case 5: // normalTint.g
                target.setNormalTint(target.normalTint.r, newValues[0], target.normalTint.b, target.normalTint.a);
                break;
            case 6: // normalTint.b
                target.setNormalTint(target.normalTint.r, target.normalTint.g, newValues[0], target.normalTint.a);
                break;
            case 7: // normalTint.a
                target.setNormalTint(target.normalTint.r, target.normalTint.g, target.normalTint.b, newValues[0]);
                break;
            case 8: // highlightTint.r
                target.setHighlightTint(newValues[0], target.highlightTint.g, target.highlightTint.b, target.highlightTint.a);
                break;
            case 9: // highlightTint.g
                target.setHighlightTint(target.highlightTint.r, newValues[0], target.highlightTint.b, target.highlightTint.a);
                break;
            case 10: // highlightTint.b
                target.setHighlightTint(target.highlightTint.r, target.highlightTint.g, newValues[0], target.highlightTint.a);
                break;
            case 11: // highlightTint.a
                target.setHighlightTint(target.highlightTint.r, target.highlightTint.g, target.highlightTint.b, newValues[0]);
                break;
        }
    }
}
