package game.entity;

import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;

import testsupport.Headless;

class ExploreTest {
	@Test
	void explore() {
		for (String lvl : new String[] {"Classic_03", "Classic_04", "Classic_02"}) {
		app.game.GameScreen game = Headless.game(lvl, "5,1,1,5,2,1,100,1,0,160,2,0,200,5,1,210,5,0,300,1,1,330,1,0", "2000");
		Graphics g = spy(Gdx.graphics);
		doReturn(1 / 60f).when(g).getDeltaTime();
		Gdx.graphics = g;
		app.endgame.GameScreen s = (app.endgame.GameScreen) game.actionRunner.getScreen(3);
		for (int i = 0; i < 1200; i++) {
			s.render(1 / 60f);
			if (i % 100 == 0) System.out.println(lvl + " " + i + " " + s.state + " ship " + s.levelData.player.getX(1) + "," + s.levelData.player.getY(1) + " hp " + s.levelData.player.getLife().getFraction()+ " fuel " + s.levelData.player.fuelGauge.getFillPercent());
		}
		}
	}
}
