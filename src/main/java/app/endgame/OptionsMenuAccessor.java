/*
 * Tween accessor for an OptionsMenu's offsets: type 3 (POSXY) reads or writes X and Y, 2 only Y
 * and 1 only X, and other types return -1 or change nothing.
 */
package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;

public class OptionsMenuAccessor implements TweenAccessor<OptionsMenu>
{

	public static final int POSXY = 3;

	@Override
	public int getValues(OptionsMenu target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
		case POSXY:
			returnValues[0] = target.getOffsetX();
			returnValues[1] = target.getOffsetY();
			return 2;
		case 2:
			returnValues[0] = target.getOffsetY();
			return 1;
		case 1:
			returnValues[0] = target.getOffsetX();
			return 1;
			
		default:
			return -1;
		}
	}

	@Override
	public void setValues(OptionsMenu target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
		case POSXY:
			// Each setter re-runs layoutItems, so one POSXY step lays the menu out twice.
			target.setOffsetX(newValues[0]);
			target.setOffsetY(newValues[1]);
			break;
		case 2:
			target.setOffsetY(newValues[0]);
			break;
		case 1:
			target.setOffsetX(newValues[0]);
			break;
			
		default:
		}
	}
}
