package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.endgame.LoadingScreen;
import testsupport.Headless;

class StartTest {

	@Test
	void createShowsTheLoadingScreen() {
		GameScreen game = Headless.game();
		assertTrue(game.getScreen() instanceof LoadingScreen);
	}
}
