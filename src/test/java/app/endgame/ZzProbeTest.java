package app.endgame;

import org.junit.jupiter.api.Test;
import app.game.RecordMode;
import testsupport.Headless;

class ZzProbeTest {
	@Test
	void probe() {
		app.game.GameScreen game = Headless.game();
		Headless.render(game, 32, 0.05F);
		game.replayManager.startLevel(game.replayManager.getLevelById("Classic_03"), RecordMode.RECORD, 1);
		GameScreen ps = (GameScreen) game.getScreen();
		Headless.render(game, 10, 1/60f);
		System.out.println("state " + ps.state + " mass " + ps.player.body.getMass() + " y " + ps.player.body.getPosition() + " fuel " + ps.player.fuelGauge.getFillPercent()+" grav "+ps.physicsWorld.getGravity());
		com.badlogic.gdx.Input real = com.badlogic.gdx.Gdx.input;
		com.badlogic.gdx.Gdx.input = org.mockito.Mockito.mock(com.badlogic.gdx.Input.class, org.mockito.AdditionalAnswers.delegatesTo(real));
		org.mockito.Mockito.doReturn(true).when(com.badlogic.gdx.Gdx.input).isKeyPressed(21);
		for (int i = 0; i < 15; i++) {
			Headless.render(game, 10, 1/60f);
			System.out.println("state " + ps.state + " y " + ps.player.body.getPosition() + " v " + ps.player.body.getLinearVelocity() + " fuel " + ps.player.fuelGauge.getFillPercent() + " type " + ps.player.body.getType()+" frozen? parked");
		}
		com.badlogic.gdx.Gdx.input = real;
	}
}
