/*
 * Exercises the real menu built by a headless game, finding its buttons by walking the uiStage
 * scene graph and firing touch events at their centres. openMenu() renders 0.25 s frames until the
 * menu is current, then continues past the logo intro. Every click() or back() is followed by
 * eight frames, so transitions finish before the assertions. Tests that replace preferences,
 * Gdx.app or Gdx.graphics restore them in finally.
 */
package app.endgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.game.ButtonAction;
import app.game.MenuState;
import app.game.RecordMode;
import app.game.ReplayData;
import testsupport.Headless;

/** The menu (screen 2) as the game builds it, clicked the way the stage hands clicks to its buttons. */
class MenuScreenTest {

	app.game.GameScreen game;
	MenuScreen menu;

	@BeforeEach
	void openMenu() {
		// Headless.delta fixes the frame time the game sees. At most 60 renders of 0.25 s, 15 s in
		// all, are allowed for loading to hand over to the menu.
		game = Headless.game();
		Headless.delta(0.25F);
		for (int i = 0; i < 60 && !(game.getScreen() instanceof MenuScreen); i++)
			game.render();
		menu = (MenuScreen) game.getScreen();
		// 85 × 0.017 s = 1.445 s, just past the 1.4 s intro.
		frames(85); // the logo intro ignores clicks for 1.4 s, timed in the menu's fixed 0.017 s frames
	}

	@AfterEach
	void stop() {
		// Sets the fixed frame time back to 0 after each test.
		Headless.delta(0.0F);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	/**
	 * Depth-first search of the whole stage, so nested buttons are found; results come in child
	 * order.
	 */
	List<Actor> actors(Predicate<Actor> test) {
		List<Actor> found = new ArrayList<>();
		collect(menu.uiStage.getRoot(), test, found);
		return found;
	}

	/**
	 * A Group is tested itself and then descended into, so a matching group and its matching
	 * children are all returned.
	 */
	private static void collect(Group group, Predicate<Actor> test, List<Actor> found) {
		for (Actor actor : group.getChildren()) {
			if (test.test(actor))
				found.add(actor);
			if (actor instanceof Group)
				collect((Group) actor, test, found);
		}
	}

	/**
	 * A button carries its ButtonAction either directly as the user object or wrapped in a
	 * ButtonHolder. The first match in stage order is used, and no match throws
	 * IndexOutOfBoundsException from get(0).
	 */
	Actor button(ButtonAction action) {
		return actors(a -> a.getUserObject() == action
				|| a.getUserObject() instanceof ButtonHolder && ((ButtonHolder) a.getUserObject()).action == action).get(0);
	}

	LevelPackScreen pack(String name) {
		return (LevelPackScreen) actors(a -> a instanceof LevelPackScreen && ((LevelPackScreen) a).packName.equals(name)).get(0);
	}

	/** A touch down and up at the actor's centre, then two seconds of frames. */
	void click(Actor actor) {
		// The centre is converted to stage coordinates because the events carry stage positions.
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// fire() delivers down and then up to the actor and its ancestors directly, skipping the
		// stage's hit detection.
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(menu.uiStage);
			event.setStageX(at.x);
			event.setStageY(at.y);
			actor.fire(event);
		}
		frames(8);
	}

	void back() {
		menu.keyDown(Input.Keys.BACKSPACE);
		frames(8);
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	static Preferences prefs() {
		return Gdx.app.getPreferences("RocketEnginePreferences");
	}

	@Test
	void theDpadTurnsTheGridOnePageOfFifteenTilesAtATime() {
		click(button(ButtonAction.PLAY));
		click(pack("Classic"));
		ScrollMenu grid = menu.levelGroups.get("Classic");
		// Two pages, with Classic_16 as the first tile of page two.
		assertEquals(2, grid.getPageCount());
		assertTrue(onScreen("Classic_01") && !onScreen("Classic_16"));
		// RIGHT and LEFT turn the page, and eight frames let the scroll settle.
		menu.keyDown(Input.Keys.RIGHT);
		frames(8);
		assertTrue(!onScreen("Classic_01") && onScreen("Classic_16"));
		menu.keyDown(Input.Keys.LEFT);
		frames(8);
		assertTrue(onScreen("Classic_01"));
	}

	boolean onScreen(String levelId) {
		// A tile counts as visible when the stage x of its left edge lies in [0, width), so a tile
		// straddling the left edge counts as off screen.
		float x = menu.levelActors.get(levelId).localToStageCoordinates(new Vector2()).x;
		return x >= 0 && x < menu.uiStage.getWidth();
	}

	@Test
	void anUnlockedTileStartsItsLevelInRecordModeAtTheChosenDifficulty() {
		assertEquals(MenuState.MAIN, menu.screenState);
		click(button(ButtonAction.PLAY));
		assertEquals(MenuState.LEVEL_PACKS, menu.screenState);
		click(pack("Classic"));
		assertEquals(MenuState.LEVELSELECTION, menu.screenState);

		// The selector cycles through three difficulties, so one click moves 0 to 1 and 2 back to
		// 0.
		int chosen = (game.profile.getDifficultyLevel() + 1) % 3;
		click(menu.buttonBar.difficultySelector);
		assertEquals(chosen, game.profile.getDifficultyLevel());
		// The choice goes both to the profile and to the preferences under DifficultyLevel, and a
		// newly built MenuScreen shows it.
		assertEquals(chosen, prefs().getInteger("DifficultyLevel"));
		// the next menu built shows the kept difficulty
		assertEquals(chosen, new MenuScreen(game).buttonBar.difficultySelector.selectedIndex);

		game.levelManager.getSaveByLevelId("Classic_02").unlocked = false; // as on a first run
		click(menu.levelActors.get("Classic_02")); // a locked tile: nothing happens
		// Clicking the locked tile leaves the menu as the current screen.
		assertEquals(menu, game.getScreen());
		click(menu.levelActors.get("Classic_01"));
		// The unlocked tile switches to a GameScreen for Classic_01 that carries the chosen
		// difficulty.
		GameScreen play = assertInstanceOf(GameScreen.class, game.getScreen());
		assertEquals("Classic_01", game.levelManager.currentLevel.name);
		assertEquals(chosen, play.difficulty);
	}

	@Test
	void theClassicPackShowsTheStarsCollectedOutOfThreePerLevel() {
		int levels = game.levelManager.getLevelsByPack("Classic").size;
		// Every Classic save first gets three zero star bytes, and then Classic_01 gets {1, 0, 3}.
		for (Object level : game.levelManager.getLevelsByPack("Classic"))
			game.levelManager.getSaveByLevelId(((app.level.LevelDefinition) level).name).stars = new byte[3];
		game.levelManager.getSaveByLevelId("Classic_01").stars = new byte[] { 1, 0, 3 };
		menu.show();
		// {1, 0, 3} has two nonzero entries and the title reads 2, so stars are counted as
		// present, not summed, out of 3 per level; show() recomputes the title.
		assertEquals("2/" + 3 * levels, pack("Classic").title);
	}

	@Test
	void aChallengeIsSelectedAndStartedAndBackReturnsToThePacks() {
		click(button(ButtonAction.PLAY));
		click(pack("Challenges"));
		assertEquals(MenuState.CHALLENGES, menu.screenState);
		List<Actor> challenges = actors(a -> a instanceof ChallengeSelectScreen);
		assertEquals(game.levelManager.getLevelsByPack("Challenges").size, challenges.size());
		// Best 83456 ms is 1 min 23.456 s, which the tile shows as 01:23.456.
		app.level.LevelSave save = game.levelManager.getSaveByLevelId(game.levelManager.getLevelsByPack("Challenges").get(0).name);
		save.completed = true; // as a finished run leaves it
		save.best = 83456;
		frames(1);
		menu.uiStage.draw();
		assertEquals("Your Best: 01:23.456", ((ChallengeSelectScreen) challenges.get(0)).bestText);
		// Clicking the second challenge selects it. The StartButton after reopening the pack
		// starts challenge 1, so the selection survives the trip back to the packs.
		click(challenges.get(1));
		back();
		assertEquals(MenuState.LEVEL_PACKS, menu.screenState);

		click(pack("Challenges"));
		click(actors(a -> a instanceof StartButton).get(0));
		assertInstanceOf(GameScreen.class, game.getScreen());
		assertEquals(game.levelManager.getLevelsByPack("Challenges").get(1), game.levelManager.currentLevel);
	}

	@Test
	void settingsCycleSaveAndApplyAndHelpSlidesInAndOut() throws ReflectiveOperationException {
		// optionsMenu is private and is read by reflection.
		OptionsMenu options = field(menu, "optionsMenu");
		click(button(ButtonAction.SETTINGS));
		assertTrue(options.open);
		float volume = game.profile.musicVolume;
		// Music cycles through four levels, and the profile's level is the fallback when the key
		// is absent. The click must also change musicVolume.
		int music = (prefs().getInteger("MusicLevel", game.profile.getMusicLevel()) + 1) % 4;
		click(button(ButtonAction.MUSIC));
		assertEquals(music, prefs().getInteger("MusicLevel"));
		assertNotEquals(volume, game.profile.musicVolume);
		// Graphics quality cycles through three values and is both saved and applied to the
		// profile.
		int graphics = (game.profile.getGraphicsQuality() + 1) % 3;
		click(button(ButtonAction.GRAPHICS));
		assertEquals(graphics, prefs().getInteger("GraphicsQuality"));
		assertEquals(graphics, game.profile.getGraphicsQuality());

		CreditsPanel credits = field(menu, "creditsPanel");
		// HELP toggles the credits panel from one side to the other and back.
		click(button(ButtonAction.HELP));
		assertTrue(credits.rightSide);
		click(button(ButtonAction.HELP));
		assertFalse(credits.rightSide);
	}

	@Test
	void recordedGamesListNewestFirstFilterByLevelAndPlayTheTappedReplay() {
		String challenge = game.levelManager.getLevelsByPack("Challenges").get(0).name;
		int before = game.profile.getReplayCount();
		try {
			// Replay ids follow the stored count, so these two become Replay_(before+1), on
			// Classic_01, and Replay_(before+2), on the first challenge.
			game.profile.saveReplay(new ReplayData("Classic_01", "10,1,1,20,1,0", 0L, "older", "", "", 1000, 0, 0), true);
			game.profile.saveReplay(new ReplayData(challenge, "10,1,1,20,1,0", 0L, "newer", "", "", 2000, 0, 0), true);
			// show() is called so the menu picks up the replays saved after it was built.
			menu.show();
			click(button(ButtonAction.RECORDED_GAMES));
			assertEquals(MenuState.RECORDED_GAMES, menu.screenState);

			List<Actor> entries = actors(a -> a instanceof ReplayEntry);
			// Newest first: the later save heads the list.
			assertEquals("Replay_" + (before + 2), entries.get(0).getUserObject());
			assertEquals("Replay_" + (before + 1), entries.get(1).getUserObject());

			// The filter button for the challenge level narrows the list to that level's replays,
			// and GRID_FILTER_RESET brings both back.
			click(actors(a -> a.getUserObject() instanceof ButtonHolder
					&& ((ButtonHolder) a.getUserObject()).level.name.equals(challenge)).get(0));
			entries = actors(a -> a instanceof ReplayEntry);
			assertTrue(entries.stream().allMatch(e -> game.profile.getReplay((String) e.getUserObject()).levelId.equals(challenge)));
			click(button(ButtonAction.GRID_FILTER_RESET));
			assertTrue(actors(a -> a instanceof ReplayEntry).size() >= 2);

			// After the reset, index 1 is the older Classic_01 replay, and tapping its first child
			// starts it in REPLAY mode.
			click(((Group) actors(a -> a instanceof ReplayEntry).get(1)).getChildren().first()); // a tap on its text
			GameScreen play = assertInstanceOf(GameScreen.class, game.getScreen());
			assertEquals("Classic_01", game.levelManager.currentLevel.name);
			assertEquals(RecordMode.REPLAY, play.playMode);
		} finally {
			// The saved replays and the ReplayId counter are put back, so later runs start from
			// the same count.
			Preferences replays = Gdx.app.getPreferences("RocketEngineReplays");
			replays.remove("Replay_" + (before + 1));
			replays.remove("Replay_" + (before + 2));
			replays.flush();
			prefs().putInteger("ReplayId", before).flush();
		}
	}

	@Test
	void keyCBindsFourControllerButtonsAndSavesThem() {
		// Key C opens controller setup, which then takes four button presses in order: left
		// engine, right engine, reset ship and back.
		menu.keyDown(Input.Keys.C);
		frames(4);
		assertEquals(MenuState.CONTROLLER_SETUP, menu.screenState);
		Controller pad = mock(Controller.class);
		// Codes 101 to 104 are bound one each in that order. After the fourth press the menu
		// returns to MAIN, and the back code also reaches the profile.
		for (int code = 101; code <= 104; code++) {
			menu.buttonDown(pad, code);
			frames(4);
		}
		frames(4);
		assertEquals(MenuState.MAIN, menu.screenState);
		assertEquals(101, prefs().getInteger("ControllerLeftEngineKeyCode"));
		assertEquals(102, prefs().getInteger("ControllerRightEngineKeyCode"));
		assertEquals(103, prefs().getInteger("ControllerResetShipKeyCode"));
		assertEquals(104, prefs().getInteger("ControllerAndroidBackButtonKeyCode"));
		assertEquals(104, game.profile.controllerBackKey);
	}

	@Test
	void backGoesOneStepBackInEveryStateAndExitsFromTheMainMenu() {
		click(button(ButtonAction.PLAY));
		click(pack("Classic"));
		back();
		assertEquals(MenuState.LEVEL_PACKS, menu.screenState);
		back();
		assertEquals(MenuState.MAIN, menu.screenState);
		click(button(ButtonAction.RECORDED_GAMES));
		back();
		assertEquals(MenuState.MAIN, menu.screenState);
		menu.keyDown(Input.Keys.C);
		frames(4);
		back();
		assertEquals(MenuState.MAIN, menu.screenState);

		Application app = Gdx.app;
		// Mocking Gdx.app records exit() instead of passing it to the backend.
		Gdx.app = mock(Application.class);
		try {
			click(button(ButtonAction.SETTINGS));
			back(); // first closes the open panel
			verify(Gdx.app, org.mockito.Mockito.never()).exit();
			back();
			verify(Gdx.app).exit();
		} finally {
			Gdx.app = app;
		}
	}

	@Test
	void theGamepadCrosshairMovesWithTheStickAndClicksTheButtonUnderIt() {
		Graphics graphics = Gdx.graphics;
		Gdx.graphics = spy(graphics);
		// The spy makes the screen report 1280×720 to match the resize, which puts the centre at x
		// = 640.
		when(Gdx.graphics.getWidth()).thenReturn(1280);
		when(Gdx.graphics.getHeight()).thenReturn(720);
		try {
			menu.resize(1280, 720);
			Controller pad = mock(Controller.class);
			// Axis 1 at 1.0 for one frame pushes the crosshair right of centre, and setting it
			// back to 0 stops it.
			menu.axisMoved(pad, 1, 1.0F); // stick right
			frames(1);
			menu.axisMoved(pad, 1, 0.0F);
			assertTrue(menu.crosshair.image.getX() > 640.0F);
			menu.buttonDown(pad, 96); // still over the central PLAY button
			frames(8);
			assertEquals(MenuState.LEVEL_PACKS, menu.screenState);
		} finally {
			Gdx.graphics = graphics;
		}
	}
}
