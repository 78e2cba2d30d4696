package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;
import d0.i_2;

// Tween accessor for a button's position, alpha and rotation
public class ActorAccessor implements TweenAccessor<i_2> {

  @Override
  public int getValues(i_2 target, int tweenType, float[] returnValues) {
    // Returns how many slots were filled, so the array must hold at least two for type 3. Unknown
    // types return -1.
    switch (tweenType) {
      case 1: // x
        returnValues[0] = target.L();
        return 1;
      case 2: // y
        returnValues[0] = target.N();
        return 1;
      case 3: // x and y
        returnValues[0] = target.L();
        returnValues[1] = target.N();
        return 2;
      case 4: // alpha
        returnValues[0] = target.w().a;
        return 1;
      case 5: // rotation
        returnValues[0] = target.E();
        return 1;
      default:
        return -1;
    }
  }

  @Override
  public void setValues(i_2 target, int tweenType, float[] newValues) {
    switch (tweenType) {
      case 1:
        target.w0(newValues[0]);
        break;
      case 2:
        target.x0(newValues[0]);
        break;
      case 3:
        target.w0(newValues[0]);
        target.x0(newValues[1]);
        break;
      case 4:
        // Only the fourth channel changes. The other three are read back from the target so they
        // stay as they are.
        target.f0(target.w().r, target.w().g, target.w().b, newValues[0]);
        break;
      case 5:
        target.o0(newValues[0]);
        break;
      default:
        break;
    }
  }
}
