/*
 * Replays the shield level's intro and its first checkpoints, checking the camera pan, the locked
 * controls and the movements each stage starts. A frame loop records the camera's furthest x and
 * sorts the ship's thrust by the recorder's frame counter. Then reach drives checkpoints directly,
 * and movement and speed find the body each named movement moves.
 */
package app.tutorial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import app.level.Checkpoint;
import game.entity.PhysicsEntity;
import movement.FixedPathMovement;
import movement.Movement;
import testsupport.Headless;
import com.badlogic.gdx.utils.Align;

class TutorialLevelTest {

	/**
	 * A replayed run of the shield level: four presses of the left engine step through the intro,
	 * a fifth, after it, drives the ship; then checkpoints 10 and 40 are reached.
	 */
	@Test
	void shieldLevelIntroPansTheCameraThenHandsOverAndStartsMovementsByCheckpoint() {
		// The triples alternate ending in 1 and 0, making five pairs for the five presses. The
		// last pair, at 420 and 480, falls after the 350-frame split used below.
		app.game.GameScreen game = Headless.game("Classic_02",
				"5,1,1,25,1,0,130,1,1,150,1,0,200,1,1,220,1,0,300,1,1,320,1,0,420,1,1,480,1,0", "1");
		app.endgame.GameScreen screen = (app.endgame.GameScreen) game.screenManager.getScreen(3);

		Headless.render(game, 2, 0.0168f);
		boolean thrustWhileLocked = false, thrustAfter = false;
		float cameraMaxX = 0;
		for (int frame = 0; frame < 520; frame++) {
			Headless.render(game, 1, 0.0168f);
			cameraMaxX = Math.max(cameraMaxX, screen.camera.position.x);
			// Frame 350 separates the intro's four presses, all of which come before it, from the
			// fifth.
			if (screen.recorder.getFrameCounter() < 350)
				thrustWhileLocked |= screen.levelData.player.isThrusting();
			else
				thrustAfter |= screen.levelData.player.isThrusting();
		}
		assertEquals(3520, cameraMaxX, 1, "the first press pans the camera to the danger");
		assertFalse(thrustWhileLocked, "the ship's controls are locked during the intro");
		assertTrue(thrustAfter, "the controls are handed back after the last message");
		assertTrue(((FixedPathMovement) movement(screen, "Movement_03")).isFinished(), "Movement_03 ran when the intro ended");
		// Being within 200 px of the ship's centre counts as following it.
		assertTrue(Math.abs(screen.camera.position.x - screen.levelData.player.getX(Align.center)) < 200, "the camera follows the ship again");

		// Movement_04 is still at rest before checkpoint 10 is reached.
		assertEquals(0, speed(screen, "Movement_04"));
		reach(game, screen, 10);
		assertTrue(speed(screen, "Movement_04") > 0 && speed(screen, "Movement_06") > 0, "checkpoint 10 starts movements 04-06");
		assertEquals(0, speed(screen, "Movement_07"));
		reach(game, screen, 40);
		assertTrue(speed(screen, "Movement_07") > 0 && speed(screen, "Movement_10") > 0, "checkpoint 40 starts movements 07-10");
	}

	static void reach(app.game.GameScreen game, app.endgame.GameScreen screen, int index) {
		Checkpoint checkpoint = screen.checkpoints.getCheckpointById(index);
		// Put there for one check only: the ship's tether to its cargo pulls it back within a step.
		screen.levelData.player.setPosition(checkpoint.position.x, checkpoint.position.y);
		// Running the check directly, with one step, registers the checkpoint before any physics
		// step can move the ship.
		screen.checkpoints.updateCheckpoints(0.0167f);
		assertEquals(index, screen.checkpoints.getLastIndex());
		// Two frames then let the started movements give their bodies speed.
		Headless.render(game, 2, 0.0168f);
	}

	static Movement movement(app.endgame.GameScreen screen, String name) {
		// Names are matched ignoring case, and a missing movement fails the test.
		for (Movement movement : screen.levelData.movements)
			if (movement.getName().equalsIgnoreCase(name))
				return movement;
		throw new AssertionError(name);
	}

	/** Speed of the body that the named movement drives. */
	static float speed(app.endgame.GameScreen screen, String name) {
		Movement movement = movement(screen, name);
		Array<Body> bodies = new Array<Body>();
		screen.physicsWorld.getBodies(bodies);
		// The driven body is the one whose PhysicsEntity user data has this movement as its
		// controller, and its speed is the length of its linear velocity.
		for (Body body : bodies)
			if (body.getUserData() instanceof PhysicsEntity && ((PhysicsEntity) body.getUserData()).controller == movement)
				return body.getLinearVelocity().len();
		throw new AssertionError("no body moved by " + name);
	}
}
