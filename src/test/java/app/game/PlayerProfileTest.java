package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import app.level.LevelSave;
import server.GameServer;
import testsupport.Headless;

/** The profile's settings, progress and replays, kept in libGDX Preferences across profiles. */
class PlayerProfileTest {

	private final GameServer server = new GameServer();

	private PlayerProfile newProfile() {
		Headless.start();
		return new PlayerProfile(new GameScreen(new DesktopContext(server), null));
	}

	@Test
	void settingsAreStoredAndApplied() {
		PlayerProfile profile = newProfile();
		int music = profile.getMusicLevel(), sound = profile.getSoundLevel();
		profile.setMusic(0, true);
		profile.setSound(1, true);
		profile.setDifficulty(2, true);
		PlayerProfile next = newProfile();
		assertFalse(next.musicEnabled);
		assertEquals(0.3F, next.sfxVolume);
		assertEquals(2, next.getOptions());
		next.setMusic(music, true);
		next.setSound(sound, true);
		next.setDifficulty(0, true);
		assertEquals(music, newProfile().getMusicLevel());
	}

	@Test
	void deviceIdIsMadeOnceAndKept() {
		assertEquals(newProfile().deviceId, newProfile().deviceId);
	}

	@Test
	void levelProgressIsKeptPerLevel() {
		PlayerProfile profile = newProfile();
		String id = UUID.randomUUID().toString();
		assertNull(profile.getLevelProgress(id));
		try {
			profile.saveLevelProgress(new LevelSave(id, true, new byte[] { 1, 0, 1 }, 42, true), true);
			LevelSave save = newProfile().getLevelProgress(id);
			assertEquals(id, save.levelId);
			assertArrayEquals(new byte[] { 1, 0, 1 }, save.stars);
			assertEquals(42, save.best);
			assertTrue(save.completed && save.unlocked);
		} finally {
			Gdx.app.getPreferences("RocketEnginePreferences").remove("LevelProgress_" + id);
			Gdx.app.getPreferences("RocketEnginePreferences").flush();
		}
	}

	@Test
	void replaysAreNumberedFromTheStoredCounter() {
		PlayerProfile profile = newProfile();
		int before = profile.getReplayCount();
		Preferences replays = Gdx.app.getPreferences("RocketEngineReplays");
		try {
			profile.saveReplay(new ReplayData("Classic_01", "1,1,1", 7L, "Mine", null, null, 12, 300, 1), true);
			PlayerProfile next = newProfile();
			assertEquals(before + 1, next.getReplayCount());
			ReplayData replay = next.getReplay("Replay_" + (before + 1));
			assertEquals("1,1,1", replay.data);
			assertEquals(300, replay.score);
		} finally {
			replays.remove("Replay_" + (before + 1));
			replays.flush();
			Gdx.app.getPreferences("RocketEnginePreferences").putInteger("ReplayId", before).flush();
		}
	}

	@Test
	void controllerKeysAreStored() {
		PlayerProfile profile = newProfile();
		int left = profile.controllerLeftKey, right = profile.controllerRightKey;
		int reset = profile.controllerResetKey, back = profile.controllerBackKey;
		profile.setKeys(1, 2, 3, 4);
		PlayerProfile next = newProfile();
		assertEquals(4, next.backButton);
		assertEquals(1, next.controllerLeftKey);
		next.setKeys(left, right, reset, back);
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
