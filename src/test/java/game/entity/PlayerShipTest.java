package game.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.endgame.GameScreen;
import app.game.ReplayData;
import testsupport.Headless;
import com.badlogic.gdx.utils.Align;

class PlayerShipTest {

	/** A replay of the level with the recorded input, at difficulty mode, loaded and warmed up. */
	static GameScreen replay(String level, String input, int mode) {
		app.game.GameScreen game = Headless.game(level, input, "2000");
		game.levelManager.startReplay(new ReplayData(level, input, 1L, null, null, null, 1, 2000, mode));
		Headless.render(game, 12, 1 / 60f);
		return (GameScreen) game.screenManager.getScreen(3);
	}

	@Test
	void fuelFollowsTheDifficultyAndAnEmptyTankCutsTheEngine() {
		// Classic_03: FuelInsanePercentage 40. Normal is infinite, Hard starts full, Insane at 40 %.
		float[] start = {1f, 1f, 0.4f};
		for (int mode = 0; mode < 3; mode++) {
			GameScreen screen = replay("Classic_03", "10,1,1,1900,1,0", mode);
			PlayerShip ship = screen.levelData.player;
			assertEquals(start[mode], ship.fuelGauge.getFillPercent(), 1e-4);
			float y = ship.getY(Align.center);
			Headless.render(screen.game, 60, 1 / 60f);
			assertTrue(ship.getY(Align.center) > y + 10, "thrust lifts the ship");
			assertEquals(mode == 0, ship.fuelGauge.getFillPercent() == start[mode]);
			if (mode == 1) {
				ship.fuelGauge.setFillPercent(0);
				Headless.render(screen.game, 1, 1 / 60f);
				assertEquals(0, ship.thrustMode);
			}
		}
	}

	@Test
	void theStabilizerStopsTheShipOnceUntilItsCooldownEnds() {
		GameScreen screen = replay("Classic_03", "10,1,1,60,3,1,62,3,0,100,3,1,102,3,0,1900,1,0", 0);
		PlayerShip ship = screen.levelData.player;
		Headless.render(screen.game, 70, 1 / 60f);
		assertTrue(ship.emergencyActive);
		assertEquals(0, ship.body.getGravityScale());
		assertEquals(1, screen.session.stabilizerUses);
		Headless.render(screen.game, 40, 1 / 60f);
		assertEquals(1, screen.session.stabilizerUses, "a press inside the 8 s cooldown is ignored");
		assertTrue(ship.emergencyCooldown.getRemaining() > 0);
	}

	@Test
	void lasersHurtTheHullAndTheShieldAbsorbsThem() {
		GameScreen screen = replay("Classic_03", "10,1,1,1900,1,0", 0);
		PlayerShip ship = screen.levelData.player;
		Pickup laser = shoot(screen, ship.getX(Align.center), ship.getY(Align.center));
		Headless.render(screen.game, 3, 1 / 60f);
		assertTrue(ship.getLife().getFraction() < 1, "a laser hit damages the hull");
		assertTrue(laser.getX(Align.center) < -1000, "the laser is parked after its hit");

		// Classic_02 holds the Shield the ship picks up: a laser inside it is absorbed.
		screen = replay("Classic_02", "10,5,1,1900,5,0", 0);
		assertNotNull(screen.levelData.player.exhaust);
		PhysicsEntity shield = null;
		for (Object a : screen.mainStage.getActors())
			if (a instanceof JsonBody && "Shield".equals(((JsonBody) a).name))
				shield = (JsonBody) a;
		// Inside the shield's circle (one shield width) but clear of its body.
		laser = shoot(screen, shield.getX(Align.center) + 0.8f * shield.getWidth() * shield.getScaleX(), shield.getY(Align.center));
		Headless.render(screen.game, 1, 1 / 60f);
		assertFalse(laser.getX(Align.center) > -1000, "the shield absorbs the laser");
		assertEquals(1, screen.levelData.player.getLife().getFraction(), 1e-4);
	}

	/** A turret's laser placed, active, at the pixel point. */
	static Pickup shoot(GameScreen screen, float x, float y) {
		for (Object a : screen.mainStage.getActors())
			if (a instanceof LaserTurret) {
				Pickup laser = ((LaserTurret) a).obtainLaser("Laser01");
				laser.setTransform(x, y, 0);
				laser.setAwake(true);
				return laser;
			}
		throw new AssertionError("no turret");
	}
}
