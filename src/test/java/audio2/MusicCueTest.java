/*
 * Plays Classic_04 headlessly with mocked music and checks its positional fans cue. The cue starts
 * while play lies inside its checkpoint range, follows actor 20, and ducks with the camera's
 * distance from that actor. Leaving the range fades it out before it stops, and a quick re-entry
 * cancels a delayed stop. A restart through the music player keeps the ducked volume.
 */
package audio2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

import app.game.ReplayData;
import app.game.RestartMode;
import app.game.StartMode;
import game.entity.PhysicsEntity;
import testsupport.Headless;
import com.badlogic.gdx.utils.Align;

/** Classic_04's positional fans cue, played in the level through mocked libGDX music. */
class MusicCueTest {

	private final Map<String, Music> music = new HashMap<String, Music>();
	private Audio realAudio;

	@AfterEach
	void restoreAudio() {
		Gdx.audio = realAudio;
	}

	@Test
	void theFansCueStartsInItsRangeFollowsItsActorDucksWithDistanceAndFadesOutLeavingIt() {
		Headless.start();
		realAudio = Gdx.audio;
		Gdx.audio = mock(Audio.class);
		// Each file name maps to one mock, and that mock always reports that it is playing.
		when(Gdx.audio.newMusic(any())).thenAnswer(call -> music.computeIfAbsent(((FileHandle) call.getArgument(0)).name(), name -> {
			Music track = mock(Music.class);
			when(track.isPlaying()).thenReturn(true);
			return track;
		}));
		String input = "10,1,1,11,1,0";
		app.game.GameScreen game = Headless.game("Classic_04", input, "2000");
		game.profile.setMusic(3, false);
		game.levelManager.startReplay(new ReplayData("Classic_04", input, 1L, null, null, null, 1, 2000, 0));
		// Eighty frames of 1/60 s, about 1.3 s, get the level and the cue running.
		Headless.render(game, 80, 1 / 60f);
		app.endgame.GameScreen screen = (app.endgame.GameScreen) game.screenManager.getScreen(3);
		MusicCue cue = screen.musicController.cues.get(0);
		Music fans = music.get("MultipleFans.ogg");
		assertTrue(cue.playing, "checkpoint range 0;100 holds from the start");
		verify(fans).play();
		PhysicsEntity emitter = cue.definition.emitterHandle;
		assertEquals(20, emitter.slot, "ActorToFollowId 20");

		// Full volume within 200 px of the actor, then down to 0 over 600 px more.
		float[][] duck = { { 0, 1 }, { 500, 0.5f }, { 900, 0 } };
		for (float[] d : duck) {
			screen.camera.position.set(emitter.getX(Align.center) + d[0], emitter.getY(Align.center), 0);
			// An update with no elapsed time recomputes the duck for the new camera position.
			screen.musicController.update(0);
			assertEquals(d[1], cue.track.duckGain, 1e-3);
		}
		assertEquals(emitter.getX(Align.center), cue.definition.center.x, 1e-3, "the centre follows the actor");

		cue.touchTracker.setRange(0, -1); // play now lies outside the range
		Headless.render(game, 1, 1 / 60f);
		assertFalse(cue.playing);
		// Leaving the range fades the track first, so stop is not called on that frame.
		verify(fans, never()).stop();
		// Seventy more frames, about 1.2 s, let the fade finish and the track stop.
		Headless.render(game, 70, 1 / 60f);
		verify(fans, atLeastOnce()).stop();

		// Back in range while a delayed stop is pending: the new start cancels the stop.
		cue.touchTracker.setRange(0, 100);
		Headless.render(game, 1, 1 / 60f);
		// With a 0.5 s stop delay, the exit and re-entry one frame apart leave a stop pending, and
		// the next 60 frames (1 s) would be long enough for it to fire.
		cue.definition.stopDelay = 0.5f;
		cue.touchTracker.setRange(0, -1);
		Headless.render(game, 1, 1 / 60f);
		cue.touchTracker.setRange(0, 100);
		Headless.render(game, 60, 1 / 60f);
		assertTrue(cue.playing, "the stop from the earlier exit does not fire");

		// A 500 px offset ducks the track to 0.5, and update(0) applies that to its volume before
		// the restart.
		screen.camera.position.set(emitter.getX(Align.center) + 500, emitter.getY(Align.center), 0);
		screen.musicController.update(0);
		cue.track.update(0);
		float ducked = cue.track.volume;
		MusicTrack again = game.audioDirector.music.play(cue.musicType, StartMode.START_INSTANTLY, RestartMode.RESTART_INSTANTLY, cue.definition.volume, cue.definition.loops, true);
		assertEquals(ducked, again.volume, 1e-4, "restarted paused, the track stays ducked");
	}
}
