/*
 * Drives a freshly started game's level catalogue through its unlock rules and its sync strings.
 * Completing a level opens the next one in its pack. Eight objectives with stars across the pack
 * open the special level, and refreshUnlocks returns that level only on the call that opens it.
 * decodeSave merges a string into the existing save in place, keeping the better of each field.
 */
package app.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import app.endgame.MenuScreen;

/** The level catalogue's unlock rules and the progress sync strings, as the game builds them. */
class LevelManagerTest {

	@Test
	void completedLevelsUnlockTheNextAndEightRatedObjectivesUnlockTheSpecialLevel() {
		app.game.GameScreen game = LevelTest.freshGame();
		LevelManager levels = game.levelManager;
		assertEquals("[Classic, Challenges]", levels.packNames.toString());
		assertTrue(levels.getSaveByLevelId("Classic_01").unlocked, "each pack's first level is open");
		assertTrue(levels.getSaveByLevelId("Challenge_01").unlocked);
		assertFalse(levels.getSaveByLevelId("Classic_02").unlocked);

		LevelSave first = levels.getSaveByLevelId("Classic_01");
		first.completed = true;
		first.stars = new byte[] { 1, 2, 3 };
		levels.getSaveByLevelId("Classic_03").stars = new byte[] { 0, 3, 1 };
		levels.getSaveByLevelId("Classic_04").stars = new byte[] { 0, 1, 1 };
		// A rated objective is one with a non-zero star. Classic_01 has three and Classic_03 and
		// Classic_04 have two each, which makes seven, and they count even though those two levels
		// are still locked.
		assertNull(levels.refreshUnlocks(false, true), "7 rated objectives are not enough");
		assertTrue(levels.getSaveByLevelId("Classic_02").unlocked);
		assertFalse(levels.getSaveByLevelId("Classic_03").unlocked, "Classic_02 is not completed");
		assertFalse(levels.getSaveByLevelId("Classic_Special").unlocked);

		// Classic_02's single star brings the count to eight.
		levels.getSaveByLevelId("Classic_02").stars = new byte[] { 1, 0, 0 };
		assertSame(levels.getLevelById("classic_special"), levels.refreshUnlocks(false, true));
		// Screen 2 is the menu, and its tile for the special level shows the unlock too.
		assertTrue(((MenuScreen) game.screenManager.getScreen(2)).levelActors.get("Classic_Special").unlocked);
		assertNull(levels.refreshUnlocks(false, false), "an unlocked special level is not reported again");
	}

	@Test
	void syncStringsMergeWithoutLoweringProgress() {
		LevelManager levels = LevelTest.freshGame().levelManager;
		LevelSave save = levels.getSaveByLevelId("Classic_01");
		save.stars = new byte[] { 1, 0, 0 };
		save.best = 50;

		// Stars rise per objective, from [1, 0, 0] to [2, 0, 3], and best falls from 50 to 37, so
		// a lower best counts as better.
		assertSame(save, levels.decodeSave("Classic_01;1794;37"));
		assertEquals("[2, 0, 3]", Arrays.toString(save.stars));
		assertEquals(37, save.best);
		assertTrue(save.completed);
		assertEquals("Classic_01;1794;37", levels.encodeSave(save));

		// A best of 99 is worse than the stored 37, so the merge keeps what is there.
		levels.decodeSave("Classic_01;1;99");
		assertEquals("Classic_01;1794;37", levels.encodeSave(save), "a weaker save changes nothing");
		assertNull(levels.decodeSave(""), "an empty sync answer holds no save");
		assertNull(levels.decodeSave("Nowhere;1;1"));
	}
}
