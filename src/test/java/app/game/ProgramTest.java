/*
 * Checks the game's lifecycle on the headless backend: the loading screen handing over to the
 * menu, a resize reaching the current screen's viewport, and dispose releasing GL textures and
 * clearing the audio director's sound fields.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.when;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;

import app.endgame.LoadingScreen;
import app.endgame.MenuScreen;
import testsupport.Headless;

/** Start, shutdown, and resize reaching the current screen (a replay given on the command line is in GameScreenTest). */
class ProgramTest {

	@Test
	void loadingScreenLeadsToTheMenuWhichTakesResizes() {
		GameScreen game = Headless.game();
		// 29 frames of 0.05 s (1.45 s) still show loading, and three more (1.6 s in all) reach the
		// menu.
		Headless.render(game, 29, 0.05F);
		assertTrue(game.getScreen() instanceof LoadingScreen);
		Headless.render(game, 3, 0.05F);
		MenuScreen menu = (MenuScreen) game.getScreen();
		game.resize(640, 360);
		assertEquals(640, menu.uiStage.getViewport().getScreenWidth());
	}

	@Test
	void shutdownFreesTexturesAndSound() {
		Headless.start();
		// Gdx.gl is a mock here, so glGenTexture is stubbed to hand out handle 1, and each
		// glDeleteTexture(1) is counted.
		when(Gdx.gl.glGenTexture()).thenReturn(1); // textures delete only a handle they hold
		GameScreen game = Headless.game();
		int[] deleted = {0};
		doAnswer(call -> deleted[0]++).when(Gdx.gl).glDeleteTexture(1);
		game.dispose();
		assertTrue(deleted[0] > 0);
		// Dispose also sets both sfx and music to null.
		assertNull(game.audioDirector.sfx);
		assertNull(game.audioDirector.music);
	}
}
