/*
 * Tween accessor that moves a CreditsPanel through its posX and posY: type 3 (POSXY) reads or
 * writes both values, 2 only Y and 1 only X, and other types return -1 or change nothing.
 */
package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;

public class CreditsAccessor implements TweenAccessor<CreditsPanel>
{

	public static final int POSXY = 3;

	@Override
	public int getValues(CreditsPanel target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
		case POSXY:
			returnValues[0] = target.getPosX();
			returnValues[1] = target.getPosY();
			return 2;
		case 2:
			returnValues[0] = target.getPosY();
			return 1;
		case 1:
			returnValues[0] = target.getPosX();
			return 1;
			
		default:
			return -1;
		}
	}

	@Override
	public void setValues(CreditsPanel target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
		case POSXY:
			// Each setter calls layout, so one POSXY step lays the panel out twice.
			target.setPosX(newValues[0]);
			target.setPosY(newValues[1]);
			break;
		case 2:
			target.setPosY(newValues[0]);
			break;
		case 1:
			target.setPosX(newValues[0]);
			break;
			
		default:
		}
	}
}
