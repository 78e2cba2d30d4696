/*
 * Tracks a map cone light with an AutoTween over eight seconds and checks that its swing stays
 * between 225 and 315 degrees. It then checks that a turning spinner crosses 180 rather than 0
 * when its target lies on the far side.
 */
package app.motion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.Color;

import app.level.MapBodyBuilder;
import testsupport.Headless;

class SpinnerTest {

	/** Classic_03 has a cone light with AutoTween "1000;2000;500;225;315". */
	@Test
	void swingingConeLightSwingsBetweenItsLimitsAndTurnsTheShortWay() {
		app.game.GameScreen game = Headless.game("Classic_03", "500,1,1,501,1,0", "1");
		app.endgame.GameScreen screen = (app.endgame.GameScreen) game.screenManager.getScreen(3);
		Headless.render(game, 2, 0.0168f);
		Spinner swinging = null;
		for (Fadable fadable : screen.levelData.lights)
			if (fadable instanceof Spinner)
				swinging = (Spinner) fadable;

		// Starting the extremes at 360 and -360 lets the first angle read replace both.
		float min = 360, max = -360;
		for (int frame = 0; frame < 80; frame++) {
			Headless.render(game, 1, 0.1f);
			min = Math.min(min, swinging.getAngle());
			max = Math.max(max, swinging.getAngle());
		}
		assertEquals(225, min, 1);
		assertEquals(315, max, 1);

		Spinner light = MapBodyBuilder.createAutoTweenLight(screen.lights, Color.WHITE, 100, 0, 0, false, false, 170, 30, game, screen);
		// The target (-100, -17.6) lies at about -170 degrees, which is 190. Five 0.1 s frames are
		// half of the 1 s turn, so the short way from 170 reaches 180 at that point.
		light.animateTurnTo(-100, -17.6f, 1f);
		Headless.render(game, 5, 0.1f);
		assertEquals(180, light.getAngle(), 3, "from 170 to -170 it turns through 180, not through 0");
	}
}
