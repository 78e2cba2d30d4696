/*
 * Lets the tween engine read and write a TextButton's properties: getValues copies the current
 * values for a tween type into the array and returns how many it wrote, and setValues applies
 * interpolated values back in the same order. Types 1 to 3 move x, y or both, type 4 changes color
 * alpha and type 5 scale.
 */
package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

// Tween accessor for a button's position, alpha and rotation
public class ActorAccessor implements TweenAccessor<TextButton> {

  @Override
  public int getValues(TextButton target, int tweenType, float[] returnValues) {
    switch (tweenType) {
      case 1: // x
        returnValues[0] = target.getX();
        return 1;
      case 2: // y
        returnValues[0] = target.getY();
        return 1;
      case 3: // x and y
        returnValues[0] = target.getX();
        returnValues[1] = target.getY();
        return 2;
      case 4: // alpha
        returnValues[0] = target.getColor().a;
        return 1;
      case 5: // rotation
        // Type 5 reads only the x scale, while setValues writes the new value to both scale axes.
        returnValues[0] = target.getScaleX();
        return 1;
      default:
        return -1;
    }
  }

  @Override
  public void setValues(TextButton target, int tweenType, float[] newValues) {
    switch (tweenType) {
      case 1:
        target.setX(newValues[0]);
        break;
      case 2:
        target.setY(newValues[0]);
        break;
      case 3:
        target.setX(newValues[0]);
        target.setY(newValues[1]);
        break;
      case 4:
        // Keeps the current red, green and blue and replaces only the alpha component.
        target.setColor(target.getColor().r, target.getColor().g, target.getColor().b, newValues[0]);
        break;
      case 5:
        target.setScale(newValues[0]);
        break;
      default:
        break;
    }
  }
}
