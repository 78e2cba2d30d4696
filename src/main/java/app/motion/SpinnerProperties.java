/*
 * Maps tween type codes to a Spinner's position, angle, cone tilt, reach and color channels, so
 * the tween engine can read and write them. getValues fills the engine's buffer and returns how
 * many slots it used. setValues writes the interpolated values back through Spinner's setters.
 */
package app.motion;

import aurelienribon.tweenengine.TweenAccessor;

public class SpinnerProperties implements TweenAccessor<Spinner> {
    /**
     * Each constant is a tweenType code; the engine passes it back unchanged to getValues and
     * setValues.
     */
    public static final int POSITION_XY = 0;
    public static final int POSITION_X = 1;
    public static final int POSITION_Y = 2;
    public static final int ANGLE = 3;
    public static final int TILT = 4;
    public static final int SCALE = 5;
    public static final int R = 6;
    public static final int G = 7;
    public static final int B = 8;
    public static final int A = 9;

    @Override
    public int getValues(Spinner spinner, int tweenType, float[] returnValues) {
        // Returns the count of values written: 2 for POSITION_XY, 1 for every other known code,
        // and -1 for an unknown code.
        switch (tweenType) {
            case POSITION_XY:
                returnValues[0] = spinner.getX();
                returnValues[1] = spinner.getY();
                return 2;
            case POSITION_X:
                returnValues[0] = spinner.getX();
                return 1;
            case POSITION_Y:
                returnValues[0] = spinner.getY();
                return 1;
            case ANGLE:
                // getAngle wraps with %, so an ANGLE tween starts from the wrapped value; angle
                // 370 starts at 10.
                returnValues[0] = spinner.getAngle();
                return 1;
            case TILT:
                returnValues[0] = spinner.getTilt();
                return 1;
            case SCALE:
                returnValues[0] = spinner.getScale();
                return 1;
            case R:
                returnValues[0] = spinner.getColor().r;
                return 1;
            case G:
                returnValues[0] = spinner.getColor().g;
                return 1;
            case B:
                returnValues[0] = spinner.getColor().b;
                return 1;
            case A:
                returnValues[0] = spinner.getColor().a;
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(Spinner spinner, int tweenType, float[] newValues) {
        // An unknown code falls through with no case matched, so nothing changes.
        switch (tweenType) {
            case POSITION_XY:
                spinner.setPosition(newValues[0], newValues[1]);
                break;
            case POSITION_X:
                // A single-axis move keeps the other coordinate by reading it back from getOrigin.
                spinner.setPosition(newValues[0], spinner.getOrigin().y);
                break;
            case POSITION_Y:
                spinner.setPosition(spinner.getOrigin().x, newValues[0]);
                break;
            case ANGLE:
                spinner.setRotation(newValues[0]);
                break;
            case TILT:
                spinner.setTilt(newValues[0]);
                break;
            case SCALE:
                spinner.setScale(newValues[0]);
                break;
            case R:
                // Each channel case rebuilds the whole color and copies the three channels it does
                // not animate from getColor.
                spinner.setColor(newValues[0], spinner.getColor().g, spinner.getColor().b, spinner.getColor().a);
                break;
            case G:
                spinner.setColor(spinner.getColor().r, newValues[0], spinner.getColor().b, spinner.getColor().a);
                break;
            case B:
                spinner.setColor(spinner.getColor().r, spinner.getColor().g, newValues[0], spinner.getColor().a);
                break;
            case A:
                spinner.setColor(spinner.getColor().r, spinner.getColor().g, spinner.getColor().b, newValues[0]);
                break;
        }
    }
}
