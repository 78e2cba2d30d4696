package tutorial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import movement.FixedPathMovement;
import movement.Movement;
import testsupport.Headless;

class TutorialSceneTest {

	/** A replayed run of the first level: the left engine is pressed for a few steps, then left alone. */
	@Test
	void firstLevelTeachesTheEnginesThenOpensTheGates() throws ReflectiveOperationException {
		app.game.GameScreen game = Headless.game("Classic_01", "5,1,1,15,1,0", "1");
		app.endgame.GameScreen screen = (app.endgame.GameScreen) game.screenManager.getScreen(3);

		Headless.render(game, 45, 0.0168f);
		assertTrue(screen.hud.leftEngine.highlightVisible, "the controls lesson highlights the engine buttons");
		assertFalse(gate(screen, "Movement_01").isFinished());

		Headless.render(game, 24, 0.1f);
		assertFalse(screen.hud.leftEngine.highlightVisible, "2 s without thrust lead to the engine lesson");
		assertFalse(screen.hud.retry.highlightVisible);

		Headless.render(game, 50, 0.1f);
		assertTrue(screen.hud.retry.highlightVisible, "5 s later the gates lesson points at the reset button");
		Headless.render(game, 40, 0.1f);
		assertTrue(gate(screen, "Movement_01").isFinished() && gate(screen, "Movement_02").isFinished(), "the gates have opened");

		// At the finish portal the level-complete overlay replaces the last lesson's text.
		app.level.Checkpoint finish = screen.checkpoints.getCheckpointById(100);
		for (int i = 0; i < 5; i++) {
			screen.levelData.player.setTransform(finish.position.x, finish.position.y, 0);
			Headless.render(game, 1, 0.0168f);
		}
		assertEquals(app.game.GameState.ENDED, screen.state);
		assertNotNull(screen.endGameScreen);
		java.lang.reflect.Field lessons = app.flow.LightingSystem.class.getDeclaredField("stages");
		lessons.setAccessible(true);
		assertEquals(0, ((java.util.List<?>) lessons.get(screen.lighting)).size(), "the last lesson ended and is no longer drawn");
	}

	static FixedPathMovement gate(app.endgame.GameScreen screen, String name) {
		for (Movement movement : screen.levelData.movements)
			if (movement.getName().equals(name))
				return (FixedPathMovement) movement;
		throw new AssertionError(name);
	}
}
