/*
 * Checks the play-screen HUD and the ship's grabber arm in levels driven by recorded input, so
 * every press lands on a known frame. replay() starts the run through startReplay at the chosen
 * difficulty and renders until play has begun. The tests then read HUD state, part of it private
 * and reached by reflection, and the motor of the Box2D shoulder joint.
 */
package app.endgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.game.GameState;
import app.game.ReplayData;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import testsupport.Headless;

/** The play screen's HUD and the ship's grabber, in levels played from a recorded input. */
class HudTest {

	/** The level replaying input at the difficulty, rendered until play has started. */
	static GameScreen replay(String level, String input, int mode) {
		// Headless.game receives the level and input too, and startReplay then starts the run with
		// ReplayData whose last argument carries the difficulty mode.
		app.game.GameScreen game = Headless.game(level, input, "2000");
		game.levelManager.startReplay(new ReplayData(level, input, 1L, null, null, null, 1, 2000, mode));
		// 14 frames at 60 fps take the level to PLAYING, which the check below requires; screen
		// slot 3 holds the play screen.
		Headless.render(game, 14, 1 / 60f);
		GameScreen screen = (GameScreen) game.screenManager.getScreen(3);
		assertEquals(GameState.PLAYING, screen.state);
		return screen;
	}

	@Test
	void theHullBarsShowForASecondAfterALossAndTheFuelGaugeOnlyOffNormal() throws ReflectiveOperationException {
		// The fuel gauge and its visibility are private, so they are read by reflection: gauge
		// from the HUD, then visible from the gauge.
		java.lang.reflect.Field gauge = EngineControls.class.getDeclaredField("gauge");
		java.lang.reflect.Field visible = FuelGauge.class.getDeclaredField("visible");
		gauge.setAccessible(true);
		visible.setAccessible(true);
		GameScreen screen = null;
		for (int mode = 1; mode >= 0; mode--) { // Hard, then Normal
			screen = replay("Classic_03", "10,1,1,11,1,0", mode);
			assertEquals(mode != 0, visible.get(gauge.get(screen.hud)), "no fuel gauge on Normal");
			// Enabling the controls must not turn the gauge on for Normal, and the stabilizer
			// button appears only on Normal.
			screen.hud.setControlsEnabled(true);
			assertEquals(mode == 0, screen.hud.flip.isVisible(), "the stabilizer button only on Normal");
			assertEquals(mode != 0, visible.get(gauge.get(screen.hud)), "enabling keeps the gauge off Normal");
		}
		// The screen checked from here on is the Normal one from the last loop pass.
		assertFalse(screen.hud.clock.isRunning(), "no bars at full hull");
		screen.player.getLife().consume(20, 1); // 2 % lost; the hull regains 3 % a second
		// 50 frames last about 0.83 s, which at 3 % a second regains the lost 2 % (0.67 s needed).
		// The hull rose back above 99 % at about 0.33 s, so the one-second bars are still up.
		Headless.render(screen.game, 50, 1 / 60f);
		assertEquals(1, screen.player.getLife().getFraction(), 1e-4);
		assertTrue(screen.hud.clock.isRunning(), "the bars stay a second after the hull was last below 99 %");
		// 100 frames in all, about 1.67 s, is past the 1.33 s at which the bars expire.
		Headless.render(screen.game, 50, 1 / 60f);
		assertFalse(screen.hud.clock.isRunning(), "then they hide");
	}

	@Test
	void theGrabberButtonOpensTheClawAndPressedAgainClosesIt() {
		// Button 1 taps at frame 10, and button 5 is held from frame 30 to 50 and again from 100
		// to 102.
		GameScreen screen = replay("Classic_02", "10,1,1,11,1,0,30,5,1,50,5,0,100,5,1,102,5,0", 0);
		// the shield level's intro keeps the controls locked until its fourth stage
		screen.recorder.setLocked(false);
		RevoluteJoint shoulder = null;
		// The first revolute joint found on the torso body is taken as the shoulder.
		for (JointEdge edge : screen.player.tether.getTorso().body.getJointList())
			if (edge.joint instanceof RevoluteJoint && shoulder == null)
				shoulder = (RevoluteJoint) edge.joint;
		float closed = shoulder.getJointAngle();
		Headless.render(screen.game, 25, 1 / 60f); // into the press held from frame 30 to 50
		// Open means a maximum torque of 0.5 with positive speed, and closed means 0.03 with
		// negative speed. A press held twenty frames toggles the claw once, not every frame.
		assertEquals(0.5f, shoulder.getMaxMotorTorque(), 1e-6, "the open force drives the arm");
		assertTrue(shoulder.getMotorSpeed() > 0);
		assertTrue(Math.abs(shoulder.getJointAngle() - closed) > 0.3f, "the arm swings open");
		Headless.render(screen.game, 40, 1 / 60f); // the held button toggled it once
		assertEquals(0.5f, shoulder.getMaxMotorTorque(), 1e-6);
		Headless.render(screen.game, 30, 1 / 60f); // past the second press at frame 100
		assertEquals(0.03f, shoulder.getMaxMotorTorque(), 1e-6, "closed: the rest force holds the arm");
		assertTrue(shoulder.getMotorSpeed() < 0);
	}
}
