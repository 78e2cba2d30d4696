package game.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.endgame.GameScreen;
import app.game.ShipSoundType;
import audio2.SoundEffectBank;
import testsupport.Headless;
import com.badlogic.gdx.utils.Align;

/** Classic_03's first turret (DefaultAngle 270, AngularRange 120, bursts of 3 every 0.3 s, 2 s reload). */
class LaserTurretTest {

	@Test
	void aTurretAimsAtTheShipInItsConeLocksOnOnceAndFiresBurstsOfThree() {
		GameScreen screen = PlayerShipTest.replay("Classic_03", "10,1,1,11,1,0", 0);
		SoundEffectBank sfx = spy(screen.game.audioDirector.sfx);
		screen.game.audioDirector.sfx = sfx;
		LaserTurret turret = null;
		for (Object actor : screen.mainStage.getActors())
			if (actor instanceof LaserTurret && ((LaserTurret) actor).getX(Align.center) == 1032)
				turret = (LaserTurret) actor;
		PlayerShip ship = screen.levelData.player;

		List<Integer> shots = new ArrayList<Integer>();
		float cooldown = turret.cooldown;
		for (int frame = 0; frame < 330; frame++) {
			// Inside the cone below the turret until frame 230, then level with it, outside the cone.
			if (frame < 230)
				ship.setTransform(turret.getX(Align.center) + 150, turret.getY(Align.center) - 400, 0);
			else
				ship.setTransform(turret.getX(Align.center) + 600, turret.getY(Align.center) - 50, 0);
			Headless.render(screen.game, 1, 1 / 60f);
			if (turret.cooldown > cooldown)
				shots.add(frame);
			cooldown = turret.cooldown;
			if (frame == 229)
				assertEquals(290.6f, turret.getRotation(), 1, "aimed at the ship");
		}
		verify(sfx, times(1)).play(eq(ShipSoundType.TARGET_LOCKED), anyBoolean(), any(), anyFloat(), anyFloat());
		assertEquals(6, shots.size(), "two bursts of three, none outside the cone: " + shots);
		assertTrue(shots.get(2) - shots.get(0) < 45 && shots.get(3) - shots.get(2) > 120, "a 2 s reload between bursts: " + shots);
		assertEquals(270, turret.getRotation(), 1, "back to its default aim");
	}
}
