/*
 * Drives whole levels through a headless game loop to check play-screen behaviour end to end, from
 * replay playback and difficulty rules to pausing, restarting and finishing a level. Input is
 * faked by swapping Gdx.input for a Mockito mock that delegates to the real input, except for the
 * keys and touch state that hold() pins. releaseKeys() puts the real input back after every test,
 * and firstRun() clears preferences so each test starts from a first-run profile.
 */
package app.endgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.AdditionalAnswers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.game.GameState;
import app.game.RecordMode;
import app.level.Checkpoint;
import testsupport.Headless;
import com.badlogic.gdx.utils.Align;

/** A level played as the player plays it: keys held through Gdx.input, frames rendered at 60 fps. */
class GameScreenTest {

	/**
	 * The backend's own Input, captured on the first hold() so it can be restored; null means no
	 * test swapped it.
	 */
	private Input realInput;

	@BeforeEach
	void firstRun() {
		Headless.clearPreferences();
	}

	@AfterEach
	void releaseKeys() {
		if (realInput != null)
			Gdx.input = realInput;
	}

	/** From now on the given keys read as held (none: all released); touched makes the screen read as touched. */
	private void hold(boolean touched, int... keys) {
		// Only the first call captures the real input, so later calls wrap the real object and not
		// an earlier mock.
		if (realInput == null)
			realInput = Gdx.input;
		// A fresh mock on each call drops the keys of the previous hold(); every other Input
		// method still reaches the real backend.
		Gdx.input = mock(Input.class, AdditionalAnswers.delegatesTo(realInput));
		doReturn(touched).when(Gdx.input).isTouched();
		for (int key : keys)
			doReturn(true).when(Gdx.input).isKeyPressed(key);
	}

	/**
	 * Renders n frames of 1/60 s each.
	 */
	private static void frames(app.game.GameScreen game, int n) {
		Headless.render(game, n, 1 / 60F);
	}

	/** Starts a level from the menu (record mode) and renders it past loading and warm-up. */
	private static GameScreen startLevel(app.game.GameScreen game, String id, int difficulty) {
		// 32 frames of 0.05 s make 1.6 s, which carries the game from the loading screen into the
		// menu before the level is started.
		Headless.render(game, 32, 0.05F);
		game.levelManager.startLevel(game.levelManager.getLevelById(id), RecordMode.RECORD, difficulty);
		GameScreen screen = (GameScreen) game.getScreen();
		// Six 60 fps frames bring the new screen past loading to READY_TO_PLAY.
		frames(game, 6);
		assertEquals(GameState.READY_TO_PLAY, screen.state);
		return screen;
	}

	/** The buttons pressed in a recorded run ("frame,button,pressed,..."), in order. */
	private static String pressed(String recorded) {
		// Walks the fields three at a time, and the i + 2 < length test skips a trailing
		// incomplete triple. For "10,1,1,160,1,0", only the first triple has pressed = 1, so the
		// result is "1".
		String[] fields = recorded.split(",");
		StringBuilder buttons = new StringBuilder();
		for (int i = 0; i + 2 < fields.length; i += 3)
			if (fields[i + 2].equals("1"))
				buttons.append(fields[i + 1]);
		return buttons.toString();
	}

	@Test
	void aReplayGivenOnTheCommandLinePlaysItsThrustAndRunsFasterWhileTouched() {
		// Left engine held from frame 10 to frame 160.
		app.game.GameScreen game = Headless.game("Classic_03", "10,1,1,160,1,0", "400");
		GameScreen screen = (GameScreen) game.getScreen();
		assertEquals(RecordMode.REPLAY, screen.playMode);
		frames(game, 2);
		assertEquals(GameState.LOADING, screen.state, "\"Loading\" shows while the level loads");
		frames(game, 8);
		float startY = screen.player.getY(Align.center);
		assertEquals(GameState.READY_TO_PLAY, screen.state, "the world waits for the first input");
		frames(game, 12);
		assertEquals(GameState.PLAYING, screen.state);
		frames(game, 40);
		assertTrue(screen.player.getY(Align.center) > startY + 15, "one engine lifts the ship: " + startY + " -> " + screen.player.getY(Align.center));

		// Fast-forward is measured on the recorder: one rendered frame while touched advances its
		// counter by four.
		int frame = screen.recorder.getFrameCounter();
		// Touched, with no keys held.
		hold(true);
		frames(game, 1);
		assertEquals(frame + 4, screen.recorder.getFrameCounter(), "touching runs the replay at 4x");
	}

	@Test
	void onHardTheEnginesBurnFuelAndTheStabilizerIsOff() {
		app.game.GameScreen game = Headless.game();
		GameScreen screen = startLevel(game, "Classic_03", 1);
		float startX = screen.player.getX(Align.center);
		// LEFT and UP are held from now on. The recorded run below shows only button 1, so on Hard
		// UP never reaches the recorder.
		hold(false, Input.Keys.LEFT, Input.Keys.UP);
		frames(game, 60);
		assertEquals(GameState.PLAYING, screen.state);
		assertTrue(screen.player.fuelGauge.getFillPercent() < 0.995F, "a second of thrust burns fuel");
		assertFalse(screen.player.emergencyActive, "no stabilizer on Hard");
		assertTrue(screen.player.getX(Align.center) != startX, "the ship moved");
		String recorded = screen.recorder.createSaveRecord().data;
		assertEquals("1", pressed(recorded), "left engine recorded, stabilizer not");

		// Debug keys: A zooms in, X zooms out.
		float zoom = screen.camera.zoom;
		// The zoom keys act on keyUp. Halving and then doubling returns to the starting zoom,
		// which is compared with a tolerance for float rounding.
		screen.keyUp(Input.Keys.A);
		assertEquals(zoom / 2, screen.camera.zoom, 1e-6);
		screen.keyUp(Input.Keys.X);
		assertEquals(zoom, screen.camera.zoom, 1e-6);

		// The back key pauses; Resume plays on.
		hold(false);
		screen.keyUp(Input.Keys.BACKSPACE);
		assertEquals(GameState.PAUSED, screen.state);
		float x = screen.player.getX(Align.center);
		frames(game, 10);
		assertEquals(x, screen.player.getX(Align.center), "the world is frozen while paused");
		// The run is resumed by calling resumeRun() directly, not through a pause-menu button.
		screen.resumeRun();
		assertEquals(GameState.PLAYING, screen.state);
		hold(false, Input.Keys.LEFT);
		frames(game, 30);
		assertTrue(screen.player.getX(Align.center) != x, "the engines answer after resuming");
	}

	@Test
	void onNormalTheStabilizerStartsItsCooldownAndRetryOrDeathRestartsTheRun() {
		app.game.GameScreen game = Headless.game();
		GameScreen screen = startLevel(game, "Classic_03", 0);
		// On Normal, UP engages the stabilizer within three frames, and the HUD's flip button
		// shows its cooldown progress.
		hold(false, Input.Keys.UP);
		frames(game, 3);
		assertTrue(screen.player.emergencyActive);
		assertTrue(screen.hud.flip.progress > 0, "the cooldown pie shows");

		hold(false);
		// The retry button's click listener is driven directly. The press takes effect on the next
		// rendered frame, after which screen slot 3 holds a new GameScreen.
		screen.hud.retry.getClickListener().touchDown(null, 1, 1, 0, 0);
		frames(game, 1);
		assertNotSame(screen, game.screenManager.getScreen(3), "retry starts a new run");

		GameScreen next = (GameScreen) game.screenManager.getScreen(3);
		frames(game, 6);
		hold(false, Input.Keys.LEFT);
		frames(game, 2);
		// Consuming 20 is 2 % of the hull in HudTest, so 1000 empties it. The run then moves to
		// END_ANIMATION, and after 100 more frames slot 3 holds yet another GameScreen.
		next.player.getLife().consume(1000, 1);
		frames(game, 2);
		assertEquals(GameState.END_ANIMATION, next.state);
		frames(game, 100);
		assertNotSame(next, game.screenManager.getScreen(3), "a destroyed ship restarts the run");
	}

	@Test
	void reachingTheFinalCheckpointShowsTheLevelCompleteOverlayAndSavesTheReplayByName() {
		app.game.GameScreen game = Headless.game();
		GameScreen screen = startLevel(game, "Classic_02", 0);
		// RIGHT records as button 2 and T as button 5 on this level, so the recorded presses read
		// "25".
		hold(false, Input.Keys.RIGHT, Input.Keys.T);
		frames(game, 3);
		assertEquals("25", pressed(screen.recorder.createSaveRecord().data), "the grabber button counts where the ship has a grabber");
		// The ship is moved onto checkpoints 10, 40 and 100 in that order, with five frames at
		// each. After the last one the run has ENDED and the level-complete overlay exists.
		for (int id : new int[] { 10, 40, 100 }) {
			Checkpoint checkpoint = screen.checkpoints.getCheckpointById(id);
			screen.player.setTransform(checkpoint.position.x, checkpoint.position.y, 0);
			frames(game, 5);
		}
		assertEquals(GameState.ENDED, screen.state);
		assertNotNull(screen.endGameScreen, "the level-complete overlay");

		int replays = game.profile.getReplayCount();
		// Gdx.input is still the mock from hold(), so its text prompt can be answered
		// synchronously with "My run". promptReplayName() therefore saves the replay before it
		// returns and leaves savingReplay false.
		doAnswer(call -> {
			((Input.TextInputListener) call.getArgument(0)).input("My run");
			return null;
		}).when(Gdx.input).getTextInput(any(), any(), any(), any());
		screen.endGameScreen.promptReplayName();
		assertEquals(replays + 1, game.profile.getReplayCount());
		assertFalse(screen.endGameScreen.savingReplay);
	}
}
