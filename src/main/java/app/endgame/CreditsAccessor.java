package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Type 3 moves both coordinates, 2 moves only Y and 1 moves only X. The return value is how many
 * values were written, or -1 for an unknown type.
 */
public class CreditsAccessor implements TweenAccessor<CreditsPanel>
{

	public static final int POSXY = 3;

	@Override
	public int getValues(CreditsPanel sprite, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
		case POSXY:
			returnValues[0] = sprite.getPosX();
			returnValues[1] = sprite.getPosY();
			return 2;
		case 2:
			returnValues[0] = sprite.getPosY();
			return 1;
		case 1:
			returnValues[0] = sprite.getPosX();
			return 1;
			
		default:
			return -1;
		}
	}

	@Override
	public void setValues(CreditsPanel sprite, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
		case POSXY:
			sprite.setPosX(newValues[0]);
			sprite.setPosY(newValues[1]);
			break;
		case 2:
			sprite.setPosY(newValues[0]);
			break;
		case 1:
			sprite.setPosX(newValues[0]);
			break;
			
		default:
		}
	}
}
