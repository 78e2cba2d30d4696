/*
 * Checks that UiManager holds its queued online work while the GameServer reports itself
 * unreachable, then delivers all of it on the first update after the server becomes reachable.
 * manager() starts the headless backend, then sets game.profile, then builds the UiManager, and
 * stores both on the shared game.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.game.DesktopContext;
import app.game.GameScreen;
import app.game.PlayerProfile;
import app.replay.ReplaySaveTask;
import app.ui.UiComponent;
import notices.SaveNotice;
import server.GameServer;
import testsupport.Headless;

/** The online tasks that UiManager runs each frame reach the server stand-in. */
class UiManagerTest {

	private final GameServer server = new GameServer();
	private final GameScreen game = new GameScreen(new DesktopContext(server), null);

	/**
	 * Starts the headless backend before the profile and manager are created. Both are stored on
	 * the game, so anything that reaches them through game sees the same objects the test
	 * inspects.
	 */
	private UiManager manager() {
		Headless.start();
		game.profile = new PlayerProfile(game);
		return game.uiManager = new UiManager(game);
	}

	@Test
	void tasksWaitOfflineAndUploadOnceOnline() {
		UiManager manager = manager();
		server.setReachable(false);
		manager.add(new UiComponent(game));
		manager.add(new SaveNotice(game, "level1;1794;40"));
		manager.add(new ReplaySaveTask(game, "encoded run"));
		// One frame while unreachable: no save arrives, so the tasks stay queued for the next
		// update.
		manager.update(0.1F);
		assertTrue(server.getSaves(game.profile.deviceId).isEmpty());

		server.setReachable(true);
		// The same queued tasks now run: the device is registered on the server and in the
		// profile, and the save and the replay arrive with their payloads unchanged.
		manager.update(0.1F);
		assertTrue(server.isRegistered(game.profile.deviceId));
		assertTrue(game.profile.isRegistered());
		assertEquals("level1;1794;40", server.getSaves(game.profile.deviceId).get("level1"));
		assertEquals("encoded run", server.getReplays().get(0).data);

		// each finished task is dropped, so nothing is sent twice
		manager.update(0.1F);
		assertEquals(1, server.getReplays().size());
	}
}
