package app.endgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.game.GameState;
import app.game.ReplayData;
import game.actors.GrabberActor;
import testsupport.Headless;

/** The play screen's HUD and the ship's grabber, in levels played from a recorded input. */
class HudTest {

	/** The level replaying input at the difficulty, rendered until play has started. */
	static GameScreen replay(String level, String input, int mode) {
		app.game.GameScreen game = Headless.game(level, input, "2000");
		game.replayManager.startReplay(new ReplayData(level, input, 1L, null, null, null, 1, 2000, mode));
		Headless.render(game, 14, 1 / 60f);
		GameScreen screen = (GameScreen) game.actionRunner.getScreen(3);
		assertEquals(GameState.PLAYING, screen.state);
		return screen;
	}

	@Test
	void explore() {
		// grabber pressed at frames 20 and 80
		GameScreen screen = replay("Classic_02", "10,1,1,11,1,0,100,5,1,102,5,0,200,5,1,202,5,0", 0);
		GrabberActor claw = screen.player.tether;
		System.out.println("grab " + claw);
		for (int f = 0; f < 250; f++) { Headless.render(screen.game, 1, 1 / 60f); if (f % 25 == 0) System.out.println("f" + f + " " + dbg(screen.controls, "frameCounter") + " " + dbg(screen.controls, "replayIndex") + " " + dbg(screen.controls, "lastFrame")+ " " + dbg(screen.controls, "mode")+ " " + (screen == screen.game.getScreen()) + " " + screen.controls.isPressed((byte) 5) + " " + screen.controls.isPressed((byte) 1)+ " " + screen.state); }
		for (int i = 0; i < 10; i++) {
			Headless.render(screen.game, 10, 1 / 60f);
			for (com.badlogic.gdx.physics.box2d.JointEdge e : claw.getTorso().body.getJointList()) if (e.joint instanceof com.badlogic.gdx.physics.box2d.joints.RevoluteJoint) { com.badlogic.gdx.physics.box2d.joints.RevoluteJoint j = (com.badlogic.gdx.physics.box2d.joints.RevoluteJoint) e.joint; System.out.println(i + " torque " + j.getMaxMotorTorque() + " speed " + j.getMotorSpeed() + " angle " + j.getJointAngle()); }
		}
	}

	static Object dbg(Object o, String n) { try { java.lang.reflect.Field f = o.getClass().getDeclaredField(n); f.setAccessible(true); return f.get(o);} catch (Exception e) { return e; } }
	static float spread(GameScreen screen) {
		return 0;
	}
}
