package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Type 3 moves both offsets, 2 moves only Y and 1 moves only X. The return value is how many
 * values were written, or -1 for an unknown type.
 */
public class OptionsMenuAccessor implements TweenAccessor<OptionsMenu>
{

	public static final int POSXY = 3;

	@Override
	public int getValues(OptionsMenu sprite, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
		case POSXY:
			returnValues[0] = sprite.getOffsetX();
			returnValues[1] = sprite.getOffsetY();
			return 2;
		case 2:
			returnValues[0] = sprite.getOffsetY();
			return 1;
		case 1:
			returnValues[0] = sprite.getOffsetX();
			return 1;
			
		default:
			return -1;
		}
	}

	@Override
	public void setValues(OptionsMenu sprite, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
		case POSXY:
			sprite.setOffsetX(newValues[0]);
			sprite.setOffsetY(newValues[1]);
			break;
		case 2:
			sprite.setOffsetY(newValues[0]);
			break;
		case 1:
			sprite.setOffsetX(newValues[0]);
			break;
			
		default:
		}
	}
}
