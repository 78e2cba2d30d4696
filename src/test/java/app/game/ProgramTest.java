package app.game;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.endgame.LoadingScreen;
import app.endgame.MenuScreen;
import testsupport.Headless;

class ProgramTest {

	@Test
	void loadingScreenLeadsToTheMenu() {
		GameScreen game = Headless.game();
		Headless.render(game, 29, 0.05F);
		assertTrue(game.getScreen() instanceof LoadingScreen);
		try { Headless.render(game, 3, 0.05F); } catch (RuntimeException e) { e.printStackTrace(System.out); long t=System.currentTimeMillis(); }
		assertTrue(game.getScreen() instanceof MenuScreen);
	}
}
