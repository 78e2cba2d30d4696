package movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import app.endgame.GameScreen;
import game.entity.PhysicsEntity;
import testsupport.Headless;
import com.badlogic.gdx.utils.Align;

/** Classic_03's patrolling platform and the ball that chases the ship, as the map joins them. */
class SteeredMovementTest {

	static PhysicsEntity movedBy(GameScreen screen, String name) {
		Array<Body> bodies = new Array<Body>();
		screen.physicsWorld.getBodies(bodies);
		for (Body body : bodies)
			if (body.getUserData() instanceof PhysicsEntity) {
				PhysicsEntity entity = (PhysicsEntity) body.getUserData();
				if (entity.controller instanceof Movement && ((Movement) entity.controller).getName().equals(name))
					return entity;
			}
		throw new AssertionError("nothing moved by " + name);
	}

	@Test
	void thePlatformPatrolsItsPathAndTheChaserKeepsItsPlaceAboveTheShip() {
		app.game.GameScreen game = Headless.game("Classic_03", "10,1,1,11,1,0", "2000");
		Headless.render(game, 12, 1 / 60f);
		GameScreen screen = (GameScreen) game.screenManager.getScreen(3);
		// PatrolPath: from x 496 to 1096 and back, at most 120 px/s. Chaser: 250 px above the ship.
		PhysicsEntity platform = movedBy(screen, "PatrolPath"), ball = movedBy(screen, "Chaser");
		float far = 0, back = Float.MAX_VALUE, fastest = 0;
		for (int frame = 0; frame < 840; frame++) {
			Headless.render(game, 1, 1 / 60f);
			far = Math.max(far, platform.getX(Align.center));
			if (far > 1090)
				back = Math.min(back, platform.getX(Align.center));
			fastest = Math.max(fastest, platform.body.getLinearVelocity().len() * 100);
		}
		assertTrue(far < 1120 && back < 520, "the platform turns at the path's end and returns: " + far + ", " + back);
		assertTrue(fastest <= 120.5f, "at most its maxSpeed: " + fastest);
		assertEquals(1116, platform.getY(Align.center), 0.5f);
		PhysicsEntity ship = screen.levelData.player;
		assertEquals(ship.getX(Align.center), ball.getX(Align.center), 20);
		assertEquals(ship.getY(Align.center) + 250, ball.getY(Align.center), 20);
	}
}
