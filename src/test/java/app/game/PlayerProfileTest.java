/*
 * Checks that getDeviceKey appends ";" and GameServer.ONLINE to the device id only while the
 * profile's server is reachable, and returns the bare id otherwise.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import server.GameServer;
import testsupport.Headless;

/** The profile's device key, as the online tasks send it. */
class PlayerProfileTest {

	private final GameServer server = new GameServer();

	private PlayerProfile newProfile() {
		Headless.start();
		// Each profile gets this test's own GameServer through a DesktopContext, so setReachable
		// here changes what that profile sees.
		return new PlayerProfile(new GameScreen(new DesktopContext(server), null));
	}

	@Test
	void deviceKeyCarriesTheStatusOnlyWhileOnline() {
		PlayerProfile profile = newProfile();
		assertTrue(profile.isOnline());
		assertEquals(profile.deviceId + ";" + GameServer.ONLINE, profile.getDeviceKey());
		server.setReachable(false);
		assertFalse(profile.isOnline());
		assertEquals(profile.deviceId, profile.getDeviceKey());
	}
}
