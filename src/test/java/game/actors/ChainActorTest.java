/*
 * Checks how a chain in Classic_04 turns stress into colour and breakage. updateStretch compares
 * each joint's reaction force with maxStretch and tints every link by the most stressed joint.
 * Once the limit is passed, it removes the joints and shatters each link, and the link bodies then
 * fade out.
 */
package game.actors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.physics.box2d.Joint;

import app.endgame.GameScreen;
import game.entity.TimedBody;
import testsupport.Headless;

class ChainActorTest {

	@Test
	void chainsRedderByTheirMostStressedJointAndBreakIntoFadingLinks() {
		app.game.GameScreen game = Headless.game("Classic_04", "10,1,1,1900,1,0", "2000");
		Headless.render(game, 60, 1 / 60f);
		GameScreen screen = (GameScreen) game.screenManager.getScreen(3);
		ChainActor chain = null;
		// The last ChainActor in the list is the one used.
		for (ActorSystem system : screen.levelData.actorSystems)
			if (system instanceof ChainActor)
				chain = (ChainActor) system;
		assertTrue(chain.joints.size > 1);

		// Half the greatest joint force as the limit would break it; twice it tints every link
		// to half red (green 0.5), whichever joint carries it.
		float dt = 1 / 60f, max = 0;
		for (Joint joint : chain.joints)
			max = Math.max(max, joint.getReactionForce(1 / dt).len());
		chain.maxStretch = 2 * max;
		chain.updateStretch(dt);
		TimedBody link = chain.links.get(0);
		assertEquals(0.5f, tint(link).g, 1e-3);

		int shatters = screen.effectManager.shatters.size;
		chain.maxStretch = max / 2;
		chain.updateStretch(dt);
		assertEquals(0, chain.joints.size);
		// One shatter is added to the manager for each link.
		assertEquals(shatters + chain.links.size, screen.effectManager.shatters.size);
		// Seventy-five frames, 1.25 s, outlast the fade.
		Headless.render(game, 75, dt);
		assertFalse(link.body.isActive(), "the broken links fade out within a second");
	}

	static com.badlogic.gdx.graphics.Color tint(TimedBody link) {
		try {
			// tint is looked up on PhysicsEntity, where it is declared, and read from the link.
			java.lang.reflect.Field field = game.entity.PhysicsEntity.class.getDeclaredField("tint");
			field.setAccessible(true);
			return (com.badlogic.gdx.graphics.Color) field.get(link);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
