package app.endgame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for a sprite's centre position, a single value and the alpha of its colour.
 */
public class SpriteAccessor implements TweenAccessor<Sprite>
{

	public static final int POSX = 1;
	public static final int POSY = 2;
	public static final int POSXY = 3;
	public static final int SCALE = 4;
	public static final int ALPHA = 5;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
		case SCALE:
			returnValues[0] = target.getScaleX();
			return 1;
		case POSX:
			// The centre is getX() plus half of getWidth(). setValues takes that same centre back, so get
			// and set round-trip.
			returnValues[0] = target.getX() + target.getWidth() / 2f;
			return 1;
		case POSY:
			returnValues[0] = target.getY() + target.getHeight() / 2f;
			return 1;
		case POSXY:
			returnValues[0] = target.getX() + target.getWidth() / 2f;
			returnValues[1] = target.getY() + target.getHeight() / 2f;
			return 2;
		case ALPHA:
			// ALPHA tweens one value. setValues keeps the other three colour components.
			returnValues[0] = target.getColor().a;
			return 1;			

		default:
			return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
		case SCALE:
			target.setScale(newValues[0]);
			break;
		case POSX:
			// Single-axis types re-read the other centre coordinate, so only one coordinate
			// changes.
			target.setCenter(newValues[0], target.getY() + target.getHeight() / 2f);

			break;
		case POSY:
			target.setCenter(target.getX() + target.getWidth() / 2f, newValues[0]);
			break;
		case POSXY:
			target.setCenter(newValues[0], newValues[1]);
			break;
		case ALPHA:
			target.setColor(target.getColor().r, target.getColor().g, target.getColor().b, newValues[0]);
			break;
		default:
		}
	}
}
