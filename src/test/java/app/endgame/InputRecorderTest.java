/*
 * Round-trips input through the recorder. A recording screen samples mocked LEFT/RIGHT key states
 * one frame per update, its saved data is loaded into a replaying screen, and the replayed buttons
 * must match frame for frame. The recording screen is given a LevelSession and its recorder is
 * made active before sampling, and the real Gdx.input is restored in finally.
 */
package app.endgame;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.mockito.AdditionalAnswers;
import org.mockito.Mockito;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.game.RecordMode;
import app.game.ReplayData;
import app.level.LevelDefinition;
import testsupport.Headless;

class InputRecorderTest {

	@Test
	void aRecordedRunReplaysTheSameButtonsOnTheSameFrames() {
		Headless.clearPreferences();
		app.game.GameScreen game = Headless.game();
		LevelDefinition level = game.levelManager.getLevelById("Classic_03");
		GameScreen recording = new GameScreen(game, level, RecordMode.RECORD, 0);
		recording.session = new app.level.LevelSession(game, recording);
		recording.recorder.setActive(true);
		Input real = Gdx.input;
		String pattern = "LL_RR_";
		try {
			// One update per character: L holds button 1 (LEFT), R holds button 2 (RIGHT), and _
			// holds neither.
			for (char c : pattern.toCharArray()) {
				Gdx.input = Mockito.mock(Input.class, AdditionalAnswers.delegatesTo(real));
				Mockito.doReturn(c == 'L').when(Gdx.input).isKeyPressed(Input.Keys.LEFT);
				Mockito.doReturn(c == 'R').when(Gdx.input).isKeyPressed(Input.Keys.RIGHT);
				recording.recorder.update();
			}
		} finally {
			Gdx.input = real;
		}
		ReplayData run = recording.recorder.createSaveRecord();
		// Only changes are stored, as frame,button,pressed triples, with frames counted from 1.
		// LEFT goes down on frame 1 and up on 3, and RIGHT goes down on 4 and up on 6.
		assertEquals("1,1,1,3,1,0,4,2,1,6,2,0", run.data);

		GameScreen replay = new GameScreen(game, level, RecordMode.REPLAY, 0);
		replay.recorder.loadRecord(run);
		StringBuilder replayed = new StringBuilder();
		// Button 1 is read before button 2, which is enough because the pattern never holds both
		// at once.
		for (int frame = 0; frame < pattern.length(); frame++) {
			replay.recorder.update();
			replayed.append(replay.recorder.isButtonDown((byte) 1) ? 'L' : replay.recorder.isButtonDown((byte) 2) ? 'R' : '_');
		}
		assertEquals(pattern, replayed.toString());

		// A run in which no button changed saves no events and still replays.
		GameScreen idle = new GameScreen(game, level, RecordMode.REPLAY, 0);
		// With empty data there are no events to play, so button 1 stays up.
		idle.recorder.loadRecord(new ReplayData("Classic_03", "", 0, "", "", "", 0, 0, 0));
		idle.recorder.update();
		assertEquals(false, idle.recorder.isButtonDown((byte) 1));
	}
}
