/*
 * Checks the menu's online start-up against a GameServer: signing in, merging the server's
 * progress into local saves, and filling the scoreboard. Progress for this device and for another
 * device is uploaded before any frame renders, so the menu finds it on its first sync. The
 * preferences are copied first and written back in finally.
 */
package app.endgame;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import app.game.GameScreen;
import app.level.LevelSave;
import server.GameServer;
import testsupport.Headless;

/** The menu signs in, merges the server's progress and shows the top players. */
class OnlineTest {

	@Test
	void menuSyncsProgressAndShowsTheTopPlayers() {
		GameServer server = new GameServer();
		GameScreen game = Headless.game(server);
		// peek() returns the last Classic save, and that is the level given full stars on the
		// server.
		LevelSave local = game.levelManager.getSavesByPack("Classic").peek();
		Preferences prefs = Gdx.app.getPreferences("RocketEnginePreferences");
		Map<String, ?> kept = new HashMap<String, Object>(prefs.get());
		try {
			// This device's server record has the level unlocked with three 3-star bytes, encoded
			// by the game's own encodeSave.
			server.uploadSave(game.profile.deviceId,
					game.levelManager.encodeSave(new LevelSave(local.levelId, true, new byte[] { 3, 3, 3 }, 0, true)));
			// Every Classic level finished and unlocked without a star: more set bits, but no star.
			StringBuilder finished = new StringBuilder();
			for (LevelSave save : game.levelManager.getSavesByPack("Classic"))
				finished.append(save.levelId).append(";1536;50000$");
			// The other device's record feeds the scoreboard's second row.
			server.uploadSave("other-device", finished.toString());
			Headless.render(game, 36, 0.05F); // 1.5 s of loading, then the menu's first frames

			MenuScreen menu = (MenuScreen) game.getScreen();
			assertTrue(server.isSignedIn(game.profile.deviceId));
			assertEquals(4, menu.syncState);
			LevelSave merged = game.levelManager.getSaveByLevelId(local.levelId);
			// The server's stars replace the local ones, and the menu tile is shown unlocked.
			assertArrayEquals(new byte[] { 3, 3, 3 }, merged.stars);
			assertTrue(merged.unlocked && menu.levelActors.get(local.levelId).unlocked);
			// This device ranks first, ahead of the other device.
			assertEquals(game.profile.deviceId, menu.scoreBoard.names.get(0));
			assertEquals("other-device", menu.scoreBoard.names.get(1));
		} finally {
			prefs.clear(); // the merged progress is not left to later runs
			prefs.put(kept);
			prefs.flush();
		}
	}
}
