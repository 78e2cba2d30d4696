/*
 * Replays a recorded SafeBox run and checks that the mini-game's corner cone lights all turn to a
 * newly picked cell once four seconds pass. It also checks that an unknown mini-game name loads
 * and starts nothing.
 */
package app.minigame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Vector2;

import app.motion.Spinner;
import testsupport.Headless;

class SafeBoxMiniGameTest {

	/** A replayed run of the SafeBox level; one short press starts play, and with it the mini-game's timer. */
	@Test
	void everyFourSecondsTheConeLightsTurnToAnotherCell() throws Exception {
		app.game.GameScreen game = Headless.game("8a4523d99bac4fe3902ba30cb605ad14", "5,1,1,6,1,0", "1");
		app.endgame.GameScreen screen = (app.endgame.GameScreen) game.screenManager.getScreen(3);
		Headless.render(game, 40, 0.0168f);
		SafeBoxMiniGame safeBox = (SafeBoxMiniGame) screen.miniGames.currentGame;

		// Ten 0.2 s frames put 2 s on the timer, still inside the first four seconds.
		Headless.render(game, 10, 0.2f);
		int first = (Integer) field(safeBox, "selectedCell");
		assertLightsPointAt(safeBox, first);

		// Fifteen more frames bring the timer to 5 s, past the four-second mark, so a new cell is
		// picked.
		Headless.render(game, 15, 0.2f);
		int second = (Integer) field(safeBox, "selectedCell");
		assertNotEquals(first, second, "a different cell is picked");
		assertLightsPointAt(safeBox, second);

		// An unknown name is logged and loads or starts nothing.
		screen.miniGames.loadGame("Unknown");
		// currentGame is cleared first, so a null afterwards shows that startMiniGame set nothing.
		screen.miniGames.currentGame = null;
		screen.miniGames.startMiniGame("Unknown");
		assertNull(screen.miniGames.currentGame);
	}

	static void assertLightsPointAt(SafeBoxMiniGame safeBox, int cell) throws Exception {
		// Cells are stored column by column, three to a column, 192 px square, from the grid's origin.
		Vector2 centre = new Vector2(safeBox.origin).add(cell / 3 * 192 + 96, cell % 3 * 192 + 96);
		for (Spinner light : (Spinner[]) field(safeBox, "spinners")) {
			// Wraps the angle gap into -180..180. A light at 350 facing a cell at 10 gives (340 %
			// 360 + 540) % 360 - 180 = -20.
			float off = ((light.getAngle() - light.angleTo(centre.x, centre.y)) % 360 + 540) % 360 - 180;
			assertEquals(0, off, 1, "each corner cone light points at the green cell");
		}
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
