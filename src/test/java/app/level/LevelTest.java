/*
 * Loads every catalogue level in a headless game and plays it through the play screen. freshGame
 * clears stored progress and renders into the menu. play starts a level as the level grid does and
 * gives the one input that moves it into PLAYING. flyTo places the ship on a checkpoint, and field
 * reads private state. The tests check each level's bodies, lights, checkpoints, tiles and
 * parallax, the checkpoint chain up to the saved stars, and the special level's side objectives.
 */
package app.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.mockito.AdditionalAnswers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Array;

import app.endgame.GameScreen;
import app.game.GameState;
import app.game.LevelStatus;
import app.game.RecordMode;
import testsupport.Headless;

/** Levels loaded from the catalogue and played through the play screen, as the menu starts them. */
class LevelTest {

	/** A game with no level progress saved, rendered past the loading screen into the menu. */
	static app.game.GameScreen freshGame() {
		Headless.start();
		// Progress is stored under LevelProgress_ keys in these shared preferences, and removing
		// them keeps stars and unlocks from an earlier test out of this one.
		Preferences prefs = Gdx.app.getPreferences("RocketEnginePreferences");
		// The keys are copied into a list first, so removing them does not change the set being
		// looped over.
		for (String key : new ArrayList<>(prefs.get().keySet()))
			if (key.startsWith("LevelProgress_"))
				prefs.remove(key);
		prefs.flush();
		app.game.GameScreen game = Headless.game();
		// 120 frames of 1/60 s give two seconds of game time.
		frames(game, 120);
		return game;
	}

	static void frames(app.game.GameScreen game, int n) {
		Headless.render(game, n, 1 / 60F);
	}

	/** Starts the level as the level grid does, loads it and gives the first input (one frame of left engine). */
	static GameScreen play(app.game.GameScreen game, String id, int difficulty) {
		game.levelManager.startLevel(game.levelManager.getLevelById(id), RecordMode.RECORD, difficulty);
		GameScreen screen = (GameScreen) game.getScreen();
		// Six frames let the level load before any input is given.
		frames(game, 6);
		Input real = Gdx.input;
		// A mock that passes every call through to the real input, except isKeyPressed(LEFT),
		// which reports the key as held.
		Gdx.input = mock(Input.class, AdditionalAnswers.delegatesTo(real));
		doReturn(true).when(Gdx.input).isKeyPressed(Input.Keys.LEFT);
		frames(game, 1);
		// Putting the real input back after one frame keeps the press from reaching later frames.
		Gdx.input = real;
		assertEquals(GameState.PLAYING, screen.state);
		return screen;
	}

	/**
	 * Puts the ship back on the checkpoint's position on each of five frames, so it stays there
	 * even if physics moves it between steps.
	 */
	static void flyTo(app.game.GameScreen game, GameScreen screen, int checkpoint) {
		Checkpoint target = screen.checkpoints.getCheckpointById(checkpoint);
		for (int i = 0; i < 5; i++) {
			screen.levelData.player.setTransform(target.position.x, target.position.y, 0);
			frames(game, 1);
		}
	}

	static Object field(Object owner, String name) throws ReflectiveOperationException {
		// Searches from the runtime class up through its superclasses, so inherited private fields
		// are found. The most derived declaration wins, and NoSuchFieldException is thrown when
		// nothing matches.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
			for (java.lang.reflect.Field field : type.getDeclaredFields())
				if (field.getName().equals(name)) {
					field.setAccessible(true);
					return field.get(owner);
				}
		throw new NoSuchFieldException(name);
	}

	@Test
	void everyLevelLoadsItsTilesWallsActorsLightsAndCheckpoints() throws ReflectiveOperationException {
		app.game.GameScreen game = freshGame();
		// Both packs are played one after another in the same game, each level started through
		// play at difficulty 0.
		for (LevelDefinition level : game.levelManager.getLevelsByPack("Classic").toArray(LevelDefinition.class))
			loads(game, level);
		for (LevelDefinition level : game.levelManager.getLevelsByPack("Challenges").toArray(LevelDefinition.class))
			loads(game, level);
		// a map object without a DynamicBody key keeps the dynamic default
		assertEquals(BodyDef.BodyType.DynamicBody, new app.game.ObjectData(new com.badlogic.gdx.maps.MapProperties(), "Box").bodyType);
	}

	private static void loads(app.game.GameScreen game, LevelDefinition level) throws ReflectiveOperationException {
		GameScreen screen = play(game, level.name, 0);
		assertNotNull(screen.levelData.player, level.name);
		Array<Body> bodies = new Array<>();
		screen.physicsWorld.getBodies(bodies);
		int walls = 0;
		for (Body body : bodies)
			if (body.getType() == BodyDef.BodyType.StaticBody)
				walls++;
		assertTrue(walls > 0, level.name + " has walls");
		assertFalse(((Array<?>) field(screen.lights, "lightList")).isEmpty(), level.name + " has lights");
		assertNotNull(screen.checkpoints.getPortal(), level.name + " has a final checkpoint");
		assertNotNull(screen.checkpoints.nextCheckpoint, "the arrow points at the first checkpoint");
		TiledMapTileLayer tiles = ((com.badlogic.gdx.maps.tiled.TiledMap) field(screen, "mapData"))
				.getLayers().getByType(TiledMapTileLayer.class).first();
		assertNotNull(tiles, level.name + " has map tiles");
		// the parallax background follows the camera at 0.6 of its speed
		float before = (Float) field(screen.background, "offsetX");
		// A 100 px camera move should give 100 × 0.6 = 60 px of offset, checked to within 0.01.
		screen.camera.position.x += 100;
		screen.background.update();
		assertEquals(before + 60, (Float) field(screen.background, "offsetX"), 0.01f);
	}

	@Test
	void checkpointsInOrderMoveTheArrowAndTheFinalOneSavesStarsAndUnlocksTheNextLevel() throws ReflectiveOperationException {
		app.game.GameScreen game = freshGame();
		assertFalse(game.levelManager.getSaveByLevelId("Classic_04").unlocked);
		// Difficulty 2 is the Insane setting, and completing at that setting rates all three
		// objectives at three stars.
		GameScreen screen = play(game, "Classic_03", 2);
		assertEquals(1, screen.checkpoints.arrowIcons.size, "one coloured arrow for the yellow checkpoint goal");
		assertEquals(20, ((ReachCheckpointObjective) screen.objectives.getObjectives().get(0)).checkpointLevel);

		// Checkpoints advance by index: reaching 5 points the arrow at 10, and reaching 20 points
		// it at 30.
		flyTo(game, screen, 5);
		assertEquals("Checkpoint reached!", field(screen.notifier, "text"));
		assertEquals(10, screen.checkpoints.nextCheckpoint.index, "the arrow moves on to the next checkpoint");
		flyTo(game, screen, 20);
		assertEquals(30, screen.checkpoints.nextCheckpoint.index);
		// Reaching checkpoint 100 completes the level, even though the arrow still pointed at 30.
		flyTo(game, screen, 100);

		LevelSave save = game.levelManager.getSaveByLevelId("Classic_03");
		assertTrue(save.completed);
		assertEquals("[3, 3, 3]", java.util.Arrays.toString(save.stars), "Insane gives the third tier");
		assertTrue(game.levelManager.getSaveByLevelId("Classic_04").unlocked);
		// The unlock of Classic_04 is written under the same LevelProgress_ key family that
		// freshGame clears.
		assertTrue(Gdx.app.getPreferences("RocketEnginePreferences").getString("LevelProgress_Classic_04").contains("unlocked:true"));
	}

	@Test
	void sideObjectivesFailWithANoticeAndSpotlightsAreCountedOnce() throws ReflectiveOperationException {
		app.game.GameScreen game = freshGame();
		GameScreen screen = play(game, "Classic_Special", 0);
		Array<Entity> objectives = screen.objectives.getObjectives();
		Entity spotlights = objectives.get(0), timer = objectives.get(1), doNotDie = objectives.get(2);
		assertEquals("- Spotlights -", ((AbstractObjective) spotlights).title);

		for (int l = 0; l < screen.levelData.lights.size; l++) { // by index: the frames iterate this list
			Object light = screen.levelData.lights.get(l);
			if (light instanceof box2dLight.ConeLight) {
				box2dLight.ConeLight cone = (box2dLight.ConeLight) light;
				// The ship is placed halfway along each cone's axis: half its distance out, in its
				// direction converted from degrees to radians.
				float reach = cone.getDistance() / 2;
				float angle = cone.getDirection() * com.badlogic.gdx.math.MathUtils.degRad;
				for (int i = 0; i < 3; i++) {
					screen.levelData.player.setTransform(cone.getX() + reach * (float) Math.cos(angle), cone.getY() + reach * (float) Math.sin(angle), 0);
					frames(game, 1);
				}
			}
		}
		assertEquals(3, screen.session.lightsReached, "each of the three spotlights counts once");
		assertEquals(LevelStatus.Completed, spotlights.getState());

		// playingTime is in milliseconds, so this is 120 s, which is enough to fail the timer
		// objective on the next frame.
		screen.session.playingTime = 120 * 1000;
		frames(game, 1);
		assertEquals(LevelStatus.Failed, timer.getState());
		assertEquals("Out of time!", field(screen.notifier, "text"));

		// One death fails the no-death objective, and the notice shows the count.
		screen.session.incrementDeaths();
		frames(game, 1);
		assertEquals(LevelStatus.Failed, doNotDie.getState());
		assertEquals("You died 1 times!", field(screen.notifier, "text"));
		assertEquals(GameState.PLAYING, screen.state, "only the main objective ends the level");
	}
}
