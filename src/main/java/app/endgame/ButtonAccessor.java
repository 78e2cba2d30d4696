/*
 * Lets the Universal Tween Engine animate any scene2d Actor: getValues reads the centre X, the
 * centre Y, both, or the colour's alpha into the engine's array, and setValues writes interpolated
 * values back, so one type number drives both directions.
 */
package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * Tween accessor for an actor's centre position and the alpha of its colour.
 */
public class ButtonAccessor implements TweenAccessor<Actor>
{

	/**
	 * These type numbers (1 to 3) match SpriteAccessor's POSX, POSY and POSXY; 4 is the alpha.
	 */
	public static final int A_tint = 4;

	public static final int Y = 2;

	public static final int XY = 3;
	public static final int X = 1;

	/**
	 * Returns how many slots of returnValues were filled, which the engine takes as the number of
	 * values to tween; an unknown type fills nothing and returns -1.
	 */
	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
		case X:
			returnValues[0] = target.getX(Align.center);
			return 1;
		case Y:
			returnValues[0] = target.getY(Align.center);
			return 1;
		case XY:
			returnValues[0] = target.getX(Align.center);
			returnValues[1] = target.getY(Align.center);
			return 2;
		case A_tint:
			returnValues[0] = target.getColor().a;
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
			// The current centre Y is read first and passed back unchanged, because setPosition
			// with Align.center always sets both coordinates.
			target.setPosition(newValues[0], target.getY(Align.center), Align.center);

			break;
		case Y:
			target.setPosition(target.getX(Align.center), newValues[0], Align.center);
			break;
		case XY:
			target.setPosition(newValues[0], newValues[1], Align.center);
			break;
		case A_tint:
			target.setColor(target.getColor().r, target.getColor().g, target.getColor().b, newValues[0]);
			break;
		default:
		}
	}
}
