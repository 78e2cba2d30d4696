package game.actors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.physics.box2d.BodyDef;

import app.endgame.GameScreen;
import game.entity.ConfiguredBody;
import game.entity.PhysicsEntity;
import game.entity.PlayerShip;
import testsupport.Headless;
import com.badlogic.gdx.utils.Align;

/** Classic_04's actor systems and props, as the map builds them, stepped by the play screen. */
class WorldObjectsTest {

	static GameScreen classic04() {
		String input = "10,1,1,11,1,0";
		app.game.GameScreen game = Headless.game("Classic_04", input, "2000");
		game.levelManager.startReplay(new app.game.ReplayData("Classic_04", input, 1L, null, null, null, 1, 2000, 0));
		Headless.render(game, 14, 1 / 60f);
		assertEquals(app.game.GameState.PLAYING, ((GameScreen) game.screenManager.getScreen(3)).state);
		return (GameScreen) game.screenManager.getScreen(3);
	}

	@SuppressWarnings("unchecked")
	static <T> T system(GameScreen screen, Class<T> type) {
		for (ActorSystem system : screen.levelData.actorSystems)
			if (type.isInstance(system))
				return (T) system;
		throw new AssertionError("no " + type.getSimpleName());
	}

	@Test
	void theQuadFlailRopesItsFourLitWeightsToItsCentre() {
		GameScreen screen = classic04();
		RagdollActor flail = system(screen, RagdollActor.class);
		assertEquals(1900, flail.center.getX(Align.center), 0.5f, "the centre is placed at the flail's anchor");
		float topY = flail.children[1].getY(Align.center);
		Headless.render(screen.game, 120, 1 / 60f);
		assertTrue(Math.abs(flail.children[1].getY(Align.center) - topY) > 5, "the weights move on their ropes");
		for (PhysicsEntity child : flail.children) {
			assertEquals(1, child.attachments.size(), "each weight carries its light");
			float reach = (flail.center.getWidth() * flail.center.getScaleX() + child.getWidth() * child.getScaleX()) / 2
					+ flail.spawnDistance;
			float dx = child.getX(Align.center) - flail.center.getX(Align.center), dy = child.getY(Align.center) - flail.center.getY(Align.center);
			assertTrue(Math.sqrt(dx * dx + dy * dy) <= reach + 3, "the rope holds the weight");
		}
	}

	@Test
	void theTeeterboardTiltsOnItsHingeAndCarriesItsPillars() {
		GameScreen screen = classic04();
		WorldBuilder teeter = system(screen, WorldBuilder.class);
		assertEquals(2, teeter.blocks.size);
		float x = teeter.ground.getX(Align.center), y = teeter.ground.getY(Align.center);
		teeter.ground.body.applyAngularImpulse(teeter.ground.body.getMass(), true);
		Headless.render(screen.game, 10, 1 / 60f);
		assertTrue(Math.abs(teeter.ground.body.getAngle()) > 0.05f, "the board tilts");
		assertEquals(x, teeter.ground.getX(Align.center), 2f, "about its hinge");
		assertEquals(y, teeter.ground.getY(Align.center), 2f);
		assertEquals(teeter.ground.body.getAngle(), teeter.blocks.get(0).body.getAngle(), 0.05f, "the pillars tilt with it");
	}

	@Test
	void theHamsterWheelRidesOnTheShip() {
		GameScreen screen = classic04();
		PlayerShip ship = screen.levelData.player;
		PhysicsEntity wheel = ship.companion;
		// HamsterWheelInfo 0.5: half the texture width, scaled by 0.5
		float width = screen.game.textureManager.getRegion("images_game.pack", "HamsterWheel").getRegionWidth();
		assertEquals(app.game.GameScreen.pixelsToMeters(width / 4), wheel.body.getFixtureList().get(0).getShape().getRadius(), 1e-3f);
		ship.body.setLinearVelocity(3, 2);
		Headless.render(screen.game, 30, 1 / 60f);
		assertTrue(ship.getX(Align.center) > 170, "the ship moved");
		assertEquals(ship.getX(Align.center), wheel.getX(Align.center), 2f);
		assertEquals(ship.getY(Align.center), wheel.getY(Align.center), 2f);
		// The hull sprite (drawn ahead by the step's leftover time, offset) is centred on the body.
		com.badlogic.gdx.graphics.g2d.TextureRegion hull = screen.game.textureManager.getRegion("images_game.pack", "ShipBody");
		assertEquals(ship.getX(Align.center) + ship.offset.x, ship.spritePosition.x + hull.getRegionWidth() / 2f, 0.01f);
		assertEquals(ship.getY(Align.center) + ship.offset.y, ship.spritePosition.y + hull.getRegionHeight() / 2f, 0.01f);
	}

	@Test
	void theLightBeamTurretIsAStaticPropAtItsEllipse() {
		GameScreen screen = classic04();
		for (Object actor : screen.mainStage.getActors())
			if (actor instanceof ConfiguredBody) {
				ConfiguredBody turret = (ConfiguredBody) actor;
				assertEquals(BodyDef.BodyType.StaticBody, turret.body.getType());
				assertEquals(1500, turret.getX(Align.center), 0.5f);
				assertEquals(1400, turret.getY(Align.center), 0.5f);
				assertEquals(80, turret.getHeight() * turret.getScaleY(), 0.5f, "sized to the ellipse");
				return;
			}
		throw new AssertionError("no turret");
	}
}
