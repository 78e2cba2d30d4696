package game.entity;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.endgame.GameScreen;
import testsupport.Headless;
import com.badlogic.gdx.utils.Align;

/** Classic_04's piston and debris spawner, played for ten seconds. */
class PrismaticDriverTest {

	@Test
	void thePistonTravelsItsRangeAndTheSpawnerOpensItsLidsAfterEnoughDebris() {
		app.game.GameScreen game = Headless.game("Classic_04", "10,1,1,1900,1,0", "2000");
		Headless.render(game, 10, 1 / 60f);
		GameScreen screen = (GameScreen) game.screenManager.getScreen(3);
		PrismaticDriver piston = screen.levelData.pistons.get(0);
		Drawbridge spawner = screen.levelData.spawners.get(0);
		int pool = spawner.pool.size;
		float low = Float.MAX_VALUE, high = -Float.MAX_VALUE, lid = 0;
		int up = -1;
		for (int i = 0; i < 600; i++) {
			Headless.render(game, 1, 1 / 60f);
			float at = piston.joint.getJointTranslation();
			low = Math.min(low, at);
			high = Math.max(high, at);
			lid = Math.min(lid, spawner.lids[0].getRotation());
			if (up < 0 && piston.joint.getMotorSpeed() > 0)
				up = i;
		}
		assertTrue(low <= piston.joint.getLowerLimit() + 0.05f && high >= piston.joint.getUpperLimit() - 0.05f,
				low + ".." + high);
		assertTrue(up >= 0 && up < 30, "after the 0.3 s first phase down the rod goes up: frame " + up);
		assertTrue(spawner.pool.size > pool, "debris keeps dropping");
		assertTrue(lid < -90, "the lids swing open");
		float bottom = spawner.getY(Align.center) - spawner.getHeight() * spawner.getScaleY() / 2;
		int fallen = 0;
		for (JsonBody piece : spawner.pool)
			if (piece.getY(Align.center) < bottom)
				fallen++;
		assertTrue(fallen > 0, "the debris falls out through the opened lids");
	}
}
