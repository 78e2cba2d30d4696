/*
 * Starts Classic_03 headlessly and checks what the effect manager shows. Destroying the ship
 * starts a shatter and leaves an orange laser. Water splashes and hurts the ship, and rising water
 * resets to its start. A ship driven into the floor throws sparks from the thrust trail.
 */
package effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.endgame.GameScreen;
import app.game.GameState;
import game.entity.PlayerShip;
import game.entity.WaterArea;
import testsupport.Headless;
import com.badlogic.gdx.utils.Array;

class EffectManagerTest {

	static GameScreen play(String level) {
		app.game.GameScreen game = Headless.game(level, "10,1,1,1900,1,0", "2000");
		Headless.render(game, 20, 1 / 60f);
		return (GameScreen) game.screenManager.getScreen(3);
	}

	@Test
	void theShipShattersWhenItsHullIsDestroyed() {
		GameScreen screen = play("Classic_03");
		// Consuming 2000 destroys the hull, and the screen enters END_ANIMATION on the next frame.
		screen.levelData.player.getLife().consume(2000, 2);
		Headless.render(screen.game, 1, 1 / 60f);
		assertEquals(GameState.END_ANIMATION, screen.state);
		assertNotNull(screen.effectManager.shatter, "the ship bursts into pieces");
		LaserEffect laser = screen.effectManager.lasers.get(0);
		// The colour components are joined as text, so one assertion checks all three.
		assertEquals("1.0 0.55 0.0", laser.red + " " + laser.green + " " + laser.blue, "an orange laser");
	}

	@Test
	void waterSplashesAndHurtsAndScrapingThrowsSparks() {
		GameScreen screen = play("Classic_03");
		PlayerShip ship = screen.levelData.player;
		WaterArea water = screen.levelData.specialRegions.get(0);
		// Body positions are in world units; multiplying by 100 places the ship, in pixels, at the
		// water body's position.
		ship.setTransform(water.body.getPosition().x * 100, water.body.getPosition().y * 100, 0);
		Headless.render(screen.game, 10, 1 / 60f);
		assertTrue(running(screen.effectManager.splashes), "a splash where the ship enters the water");
		assertTrue(ship.getLife().getFraction() < 1, "the water hurts the ship");
		// Rising water stops at its top level, and a reset puts it back where it started.
		WaterArea rising = screen.levelData.specialRegions.get(1);
		float start = rising.body.getPosition().y;
		rising.setCheckpointRange(0, 100);
		rising.update(1 / 60f);
		rising.update(60);
		rising.resetLevel();
		assertEquals(start, rising.body.getPosition().y, 1e-4);

		// A fresh game means the scraping check starts with an undamaged ship outside the water.
		screen = play("Classic_03");
		ship = screen.levelData.player;
		// A velocity of (-4, -4) drives the ship down and to the left, into the floor.
		ship.body.setLinearVelocity(-4, -4);
		boolean sparks = false;
		Headless.render(screen.game, 10, 1 / 60f);
		for (SparksEffect effect : screen.thrustTrail.trails)
			sparks |= effect.running;
		assertTrue(sparks, "the ship scraping the floor throws sparks");
	}

	static boolean running(Array<WaterSplashEffect> splashes) {
		for (WaterSplashEffect splash : splashes)
			if (splash.running)
				return true;
		return false;
	}
}
