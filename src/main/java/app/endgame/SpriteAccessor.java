package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;
import o.j_2;

/**
 * Tween accessor for a sprite's centre position, a single value and the alpha of its colour.
 */
public class SpriteAccessor implements TweenAccessor<j_2>
{

	public static final int POSX = 1;
	public static final int POSY = 2;
	public static final int POSXY = 3;
	public static final int OPACITY = 4;
	public static final int COLOR = 5;

	@Override
	public int getValues(j_2 target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
		case OPACITY:
			returnValues[0] = target.v();
			return 1;
		case POSX:
			// The centre is z() plus half of y(). setValues takes that same centre back, so get
			// and set round-trip.
			returnValues[0] = target.z() + target.y() / 2f;
			return 1;
		case POSY:
			returnValues[0] = target.A() + target.r() / 2f;
			return 1;
		case POSXY:
			returnValues[0] = target.z() + target.y() / 2f;
			returnValues[1] = target.A() + target.r() / 2f;
			return 2;
		case COLOR:
			// COLOR tweens one value. setValues keeps the other three colour components.
			returnValues[0] = target.q().a;
			return 1;			

		default:
			return -1;
		}
	}

	@Override
	public void setValues(j_2 target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
		case OPACITY:
			target.Q(newValues[0]);
			break;
		case POSX:
			// Single-axis types re-read the other centre coordinate, so only one coordinate
			// changes.
			target.G(newValues[0], target.A() + target.r() / 2f);

			break;
		case POSY:
			target.G(target.z() + target.y() / 2f, newValues[0]);
			break;
		case POSXY:
			target.G(newValues[0], newValues[1]);
			break;
		case COLOR:
			target.J(target.q().r, target.q().g, target.q().b, newValues[0]);
			break;
		default:
		}
	}
}
