package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;
import d0.Actor;

/**
 * Tween accessor for an actor's centre position and the alpha of its colour.
 */
public class ButtonAccessor implements TweenAccessor<Actor>
{

	/**
	 * These type numbers (1 to 4) match SpriteAccessor's POSX, POSY, POSXY and OPACITY.
	 */
	public static final int A_tint = 4;

	public static final int Y = 2;

	public static final int XY = 3;
	public static final int X = 1;

	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
		case X:
			// Get and set both pass 1, so a tween reads and writes the same reference point.
			returnValues[0] = target.M(1);
			return 1;
		case Y:
			returnValues[0] = target.O(1);
			return 1;
		case XY:
			returnValues[0] = target.M(1);
			returnValues[1] = target.O(1);
			return 2;
		case A_tint:
			returnValues[0] = target.w().a;
			return 1;
		default:
			return -1;
		}
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
		case X:
			// Single-axis types re-read the other coordinate, so only one coordinate changes.
			target.m0(newValues[0], target.O(1), 1);

			break;
		case Y:
			target.m0(target.M(1), newValues[0], 1);
			break;
		case XY:
			target.m0(newValues[0], newValues[1], 1);
			break;
		case A_tint:
			target.f0(target.w().r, target.w().g, target.w().b, newValues[0]);
			break;
		default:
		}
	}
}
