/*
 * Runs the audio director against a mocked libGDX Audio that caches its tracks and sounds by file
 * name, so each test verifies calls on the exact mocks the director plays. update drives fades and
 * effect cooldowns by the time it is given. onScreenChanged picks each screen's theme and stops
 * looping effects. The profile's music and sound settings scale the volumes.
 */
package audio2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.AdditionalMatchers;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import app.game.DesktopContext;
import app.game.GameScreen;
import app.game.PlaybackMode;
import app.game.PlayerProfile;
import app.game.ShipSoundType;
import server.GameServer;
import testsupport.Headless;

/** Music switching per screen, fades, and the effect pools' rules, heard through mocked libGDX audio. */
class AudioTest {

	/**
	 * Keyed by file name, so each file gets one mock that both the director and the assertions
	 * use.
	 */
	private final Map<String, Music> music = new HashMap<String, Music>();
	private final Map<String, Sound> sounds = new HashMap<String, Sound>();
	private Audio realAudio;
	private GameScreen game;

	@BeforeEach
	void mockAudio() {
		Headless.start();
		realAudio = Gdx.audio;
		// Gdx.audio is replaced for every test and restored afterwards, so later tests get the
		// real audio back.
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newMusic(any())).thenAnswer(call -> music.computeIfAbsent(
				((FileHandle) call.getArgument(0)).name(), name -> playing(mock(Music.class))));
		when(Gdx.audio.newSound(any())).thenAnswer(call -> sounds.computeIfAbsent(
				((FileHandle) call.getArgument(0)).name(), name -> mock(Sound.class)));
		// the managers as GameScreen.create() joins them
		game = new GameScreen(new DesktopContext(new GameServer()), null);
		game.profile = new PlayerProfile(game);
		game.audioDirector = new AudioDirector(game);
		// With setting 3, music plays at full volume; setting 1 gives 0.3 of it, as the fade test
		// shows.
		game.profile.setMusic(3, false);
		game.profile.setSound(3, false);
	}

	private static Music playing(Music track) {
		when(track.isPlaying()).thenReturn(true);
		return track;
	}

	@AfterEach
	void restoreAudio() {
		Gdx.audio = realAudio;
	}

	/**
	 * The captor collects every setVolume call, and getValue returns the most recent one.
	 */
	private static float lastVolume(Music track) {
		ArgumentCaptor<Float> volume = ArgumentCaptor.forClass(Float.class);
		verify(track, atLeastOnce()).setVolume(volume.capture());
		return volume.getValue();
	}

	@Test
	void eachScreenFadesInItsThemeAndFadesOutTheLastOne() {
		game.audioDirector.onScreenChanged(1, 2);
		Music menu = music.get("TheDescentTrimmedAmplified.ogg");
		verify(menu).play();
		// Half a second of fade-in gives 0.5, so the volume rises by 1 per second.
		game.audioDirector.update(0.5F);
		assertEquals(0.5F, lastVolume(menu), 0.02F);

		game.audioDirector.onScreenChanged(2, 3);
		Music level = music.get("SpaceMachineA.ogg");
		verify(level).play();
		// The menu theme fades down from 0.5 by 0.3 to 0.2. The next 0.3 s takes it past zero, and
		// the track is stopped.
		game.audioDirector.update(0.3F);
		assertEquals(0.2F, lastVolume(menu), 0.02F);
		game.audioDirector.update(0.3F);
		verify(menu).stop();
		// The level theme has had 0.3 + 0.3 + 0.5 = 1.1 s, so its volume is capped at 1.
		game.audioDirector.update(0.5F);
		assertEquals(1F, lastVolume(level), 0.001F);

		game.profile.setMusic(1, false);
		game.audioDirector.update(0.1F);
		assertEquals(0.3F, lastVolume(level), 0.001F);
	}

	@Test
	void effectsCoolDownBetweenStarts() {
		SoundEffectBank sfx = game.audioDirector.sfx;
		// -1 means nothing was started. An immediate second play is refused, and after 0.11 s the
		// same effect plays again.
		assertNotEquals(-1L, sfx.play(ShipSoundType.LASER_FIRE_1x, false, PlaybackMode.PlayIfAvailable, 0F, 1F));
		assertEquals(-1L, sfx.play(ShipSoundType.LASER_FIRE_1x, false, PlaybackMode.PlayIfAvailable, 0F, 1F));
		game.audioDirector.update(0.11F);
		assertNotEquals(-1L, sfx.play(ShipSoundType.LASER_FIRE_1x, false, PlaybackMode.PlayIfAvailable, 0F, 1F));
	}

	@Test
	void aBusyPoolStealsAVoiceOnlyWhenForced() {
		SoundEffectBank sfx = game.audioDirector.sfx;
		Sound checkpoint = sounds.get("CheckpointReached.wav");
		// The looping start returns voice id 5, which a forced steal must stop.
		when(checkpoint.loop(1F)).thenReturn(5L);
		assertNotEquals(-1L, sfx.play(ShipSoundType.CHECKPOINT_REACHED, true, PlaybackMode.PlayIfAvailable, 0F, 1F));
		verify(checkpoint).loop(1F);
		game.audioDirector.update(0.2F);
		// While the loop holds the voice, neither PlayIfAvailable nor SoftForcePlay starts
		// anything; only HardForcePlay takes the voice.
		assertEquals(-1L, sfx.play(ShipSoundType.CHECKPOINT_REACHED, false, PlaybackMode.PlayIfAvailable, 0F, 1F));
		assertEquals(-1L, sfx.play(ShipSoundType.CHECKPOINT_REACHED, false, PlaybackMode.SoftForcePlay, 0F, 1F));
		assertNotEquals(-1L, sfx.play(ShipSoundType.CHECKPOINT_REACHED, false, PlaybackMode.HardForcePlay, 0F, 1F));
		verify(checkpoint).stop(5L); // the looping sound whose voice was taken
		game.audioDirector.update(0.2F);
		// Now a one-shot play holds the voice, and SoftForcePlay succeeds; play(1F) has run twice,
		// once for the hard start and once for this soft one.
		assertNotEquals(-1L, sfx.play(ShipSoundType.CHECKPOINT_REACHED, false, PlaybackMode.SoftForcePlay, 0F, 1F));
		verify(checkpoint, times(2)).play(1F);
	}

	@Test
	void leavingAScreenStopsLoopingEffectsOnly() {
		Sound laser = sounds.get("LaserFire1x.wav");
		Sound lockOn = sounds.get("TargetLocked.wav");
		when(laser.loop(anyFloat())).thenReturn(7L);
		game.audioDirector.sfx.play(ShipSoundType.LASER_FIRE_1x, true, PlaybackMode.PlayIfAvailable, 0F, 1F);
		game.audioDirector.sfx.play(ShipSoundType.TARGET_LOCKED, false, PlaybackMode.PlayIfAvailable, 0F, 1F);
		// Going from screen 3 to screen 2 stops the looping laser by its id 7, while the one-shot
		// lock-on is not stopped.
		game.audioDirector.onScreenChanged(3, 2);
		verify(laser).stop(7L);
		verify(lockOn, never()).stop(anyLong());
	}

	@Test
	void distanceAndTheSoundSettingSetTheGain() {
		Sound lockOn = sounds.get("TargetLocked.wav");
		// The distance is passed squared: 500 px gives a gain of 0.6, and 1300 px gives 0.
		game.audioDirector.sfx.play(ShipSoundType.TARGET_LOCKED, false, PlaybackMode.PlayIfAvailable, 500F * 500F, 1F);
		verify(lockOn).play(0.6F);
		// The 0.2 s update clears the effect's cooldown before the second play.
		game.audioDirector.update(0.2F);
		game.audioDirector.sfx.play(ShipSoundType.TARGET_LOCKED, false, PlaybackMode.PlayIfAvailable, 1300F * 1300F, 1F);
		verify(lockOn).play(0F);
		game.profile.setSound(1, false);
		// Lowering the setting rescales the playing sound to 0.6 × 0.3 = 0.18.
		verify(lockOn).setVolume(anyLong(), AdditionalMatchers.eq(0.18F, 1e-4F));
	}
}
