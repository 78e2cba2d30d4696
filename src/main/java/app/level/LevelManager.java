/*
 * Reads the level list from the internal LevelInfoList.xml, links each level to its next and
 * special level, and pairs each with a LevelSave taken from the player profile, or a new locked
 * one when the profile has none. The constructor runs these steps in a fixed order: linking needs
 * the loaded list, and refreshUnlocks needs both the links and the saves. Saves also travel as
 * text. encodeSave packs one save into "levelId;bits;bestFuel", toSaveString joins every save with
 * "$", and decodeSave merges such a code into the stored save, keeping the better value of each
 * field. Starting a level or a replay replaces screen slot 3 with a new GameScreen and shows it.
 */
package app.level;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import app.endgame.GameScreen;
import app.endgame.LevelTile;
import app.endgame.MenuScreen;
import app.endgame.ScreenManager;
import app.game.RecordMode;
import app.game.ReplayData;

import com.badlogic.gdx.Gdx;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class LevelManager {
    /**
     * Every level in file order; getLevelById and getLevelsByPack search it from the start each
     * time.
     */
    private Array<LevelDefinition> levels;
    /**
     * Saves keyed by the exact LevelId string, unlike the level lookups, which ignore case.
     */
    private HashMap<String, LevelSave> levelSaves;
    /**
     * Set by startLevel and startReplay; refreshUnlocks reads its packName when asked for the
     * current pack only, so it must be set by then.
     */
    public LevelDefinition currentLevel;
    private app.game.GameScreen game;
    /**
     * Distinct pack names in order of first appearance; refreshUnlocks visits packs in this order.
     */
    public Array<String> packNames;
    /**
     * Bit masks for the packed save. Each objective's rating 1..3 gets one bit in its own group of
     * three (bits 0-2, 3-5 and 6-8), completed is bit 9 (512) and unlocked is bit 10 (1024).
     * encodeSave and decodeSave both read these values, so changing one changes the stored format.
     */
    int group0Bit1;
    int group0Bit2;
    int group0Bit3;
    int group1Bit1;
    int group1Bit2;
    int group1Bit3;
    int group2Bit1;
    int group2Bit2;
    int group2Bit3;
    int completedBit;
    int unlockedBit;

    public LevelManager(app.game.GameScreen game) {
        this.levels = null;
        this.levelSaves = null;
        this.currentLevel = null;
        this.packNames = new Array<>();
        this.group0Bit1 = 1;
        this.group0Bit2 = 2;
        this.group0Bit3 = 4;
        this.group1Bit1 = 8;
        this.group1Bit2 = 16;
        this.group1Bit3 = 32;
        this.group2Bit1 = 64;
        this.group2Bit2 = 128;
        this.group2Bit3 = 256;
        this.completedBit = 512;
        this.unlockedBit = 1024;
        this.game = game;
        this.loadLevels();
        this.linkNextLevels();
        this.initSaveData();
        // Runs over every pack and flushes. Here the screen manager may not exist yet, so the tile
        // updates return early.
        this.refreshUnlocks(false, true);
    }

    /**
     * Turns the id strings read by loadLevels into object links. An id with no match is logged by
     * getLevelById and leaves the link null. isLast is true exactly when no next level was linked.
     */
    private void linkNextLevels() {
        for(int levelIndex = 0; levelIndex < this.levels.size; ++levelIndex) {
            LevelDefinition def = this.levels.get(levelIndex);
            String nextLevelId = def.nextLevelId;
            if (nextLevelId != null && nextLevelId != "") {
                def.nextLevel = this.getLevelById(nextLevelId);
            }
            def.isLast = def.nextLevel == null;

            String specialLevelId = def.specialLevelId;
            if (specialLevelId != null && specialLevelId != "") {
                def.specialLevel = this.getLevelById(specialLevelId);
            }
        }

    }

    /**
     * A level the profile has no record of gets a locked, uncompleted save with all ratings 0 and
     * best fuel Integer.MAX_VALUE, so any real result is lower under the Math.min in decodeSave.
     * New records are written without flushing, and the one flush at the end commits them
     * together.
     */
    private void initSaveData() {
        this.levelSaves = new HashMap<>();
        Iterator iterator = this.levels.iterator();

        while(iterator.hasNext()) {
            LevelDefinition def = (LevelDefinition)iterator.next();
            LevelSave levelSave = this.game.profile.getLevelProgress(def.name);
            if (levelSave == null) {
                levelSave = new LevelSave(def.name, false, new byte[]{0, 0, 0}, Integer.MAX_VALUE, false);
                this.game.profile.saveLevelProgress(levelSave, false);
            }

            this.levelSaves.put(def.name, levelSave);
        }

        this.game.profile.flush();
    }

    /**
     * Every LevelInformation element needs GridOrder, FuelTankCapacity and FuelInsanePercentage as
     * integers, or parseInt throws. It also needs at least three secondary Objective children. A
     * repeated pack name is recorded in packNames only once, in order of first appearance.
     */
    private void loadLevels() {
        String xmlString = Gdx.files.internal("data/levels/LevelInfoList.xml").readString();
        this.levels = new Array<>();
        XmlReader parser = new XmlReader();
        Iterator iterator = parser.parse(xmlString).getChildrenByName("LevelInformation").iterator();

        while(iterator.hasNext()) {
            Element levelElement = (Element)iterator.next();
            LevelDefinition levelInformation = new LevelDefinition();
            levelInformation.fileName = levelElement.getAttribute("FileName");
            levelInformation.title = levelElement.getAttribute("Label");
            levelInformation.name = levelElement.getAttribute("LevelId");
            // Absent NextLevelId and TargetSpecialLevelId attributes become "", which
            // linkNextLevels reads as no link.
            levelInformation.nextLevelId = levelElement.getAttribute("NextLevelId", "");
            levelInformation.specialLevelId = levelElement.getAttribute("TargetSpecialLevelId", "");
            levelInformation.isSpecial = levelElement.getAttribute("IsSpecialLevel").equalsIgnoreCase("true");
            levelInformation.packName = levelElement.getAttribute("LevelPackName");
            // refreshUnlocks treats GridOrder 1 as the head of a pack's chain.
            levelInformation.gridOrder = Integer.parseInt(levelElement.getAttribute("GridOrder"));
            // Stores the element's toString form, not only its text.
            levelInformation.objective = levelElement.getChildByName("Objective").toString();
            levelInformation.fuelCapacity = Integer.parseInt(levelElement.getAttribute("FuelTankCapacity"));
            levelInformation.fuelPercent = Integer.parseInt(levelElement.getAttribute("FuelInsanePercentage"));
            Array<Element> objectives = levelElement.getChildByName("SecondaryObjectives").getChildrenByName("Objective");

            for(int i = 0; i < 3; ++i) {
                Element objective = objectives.get(i);
                levelInformation.secondaryObjectives[i] = objective.toString();
            }

            this.levels.add(levelInformation);
            // contains(..., false) compares with equals, so packs merge only on exact spelling,
            // while getLevelsByPack matches them ignoring case.
            if (!this.packNames.contains(levelInformation.packName, false)) {
                this.packNames.add(levelInformation.packName);
            }
        }

    }

    /**
     * Does nothing when no screen manager exists yet, as during construction, or when the menu has
     * no tile for the level. Screen slot 2 must hold a MenuScreen.
     */
    private void updateLevelButton(String levelName, boolean unlocked) {
        ScreenManager screenManager = this.game.screenManager;
        if (screenManager == null) {
            return;
        }

        MenuScreen menu = (MenuScreen)screenManager.getScreen(2);
        // Tiles are looked up by level name; a level without a tile is skipped.
        LevelTile button = menu.levelActors.get(levelName);
        if (button == null) {
            return;
        }
        button.setUnlocked(unlocked);
    }

    /**
     * Joins the encoded saves with "$" between entries and none after the last, in HashMap order
     * rather than file order. No saves give "". Two saves give, for example,
     * "a;1536;40$b;0;2147483647", where 1536 is completed plus unlocked.
     */
    public String toSaveString() {
        Collection<LevelSave> values = this.levelSaves.values();
        int totalSaves = values.size();
        String result = "";
        int i = 0;

        for(Iterator iterator = values.iterator(); iterator.hasNext(); ++i) {
            LevelSave levelSave = (LevelSave)iterator.next();
            result = result + this.encodeSave(levelSave);
            if (i + 1 < totalSaves) {
                result = result + "$";
            }
        }

        return result;
    }

    /**
     * Compares ignoring case and returns the first match. With no match it logs and returns null,
     * which callers that dereference the result do not check.
     */
    public LevelDefinition getLevelById(String levelId) {
        Iterator iterator = this.levels.iterator();

        LevelDefinition def;
        do {
            if (!iterator.hasNext()) {
                Gdx.app.error("ExampleStudioError", "Level with id '" + levelId + "' not found at LevelManager.GetLevelInformationByLevelId().");
                return null;
            }

            def = (LevelDefinition)iterator.next();
        } while(!def.name.equalsIgnoreCase(levelId));

        return def;
    }

    /**
     * Collects the pack's levels in file order, matching the pack name ignoring case.
     */
    public Array<LevelDefinition> getLevelsByPack(String packName) {
        Array<LevelDefinition> result = new Array<>();
        Iterator iterator = this.levels.iterator();

        while(iterator.hasNext()) {
            LevelDefinition def = (LevelDefinition)iterator.next();
            if (def.packName.equalsIgnoreCase(packName)) {
                result.add(def);
            }
        }

        return result;
    }

    public LevelSave getSaveByLevelId(String levelName) {
        return this.levelSaves.get(levelName);
    }

    /**
     * One entry per level of the pack, in file order. initSaveData stores a save for every loaded
     * level, so the entries are not null.
     */
    public Array<LevelSave> getSavesByPack(String packName) {
        Array<LevelSave> result = new Array<>();
        Iterator iterator = this.getLevelsByPack(packName).iterator();

        while(iterator.hasNext()) {
            LevelDefinition def = (LevelDefinition)iterator.next();
            result.add(this.getSaveByLevelId(def.name));
        }

        return result;
    }

    // Packs the three objective ratings and the completed/unlocked state into one bit field: "levelId;bits;bestFuel".
    public String encodeSave(LevelSave levelSave) {
        int encoded = 0;
        // A rating outside 1..3, including 0, adds nothing. For example, stars {3,1,0}, completed
        // and unlocked give 4 + 8 + 512 + 1024 = 1548.
        switch (levelSave.stars[0]) {
            case 1:
                encoded += this.group0Bit1;
                break;
            case 2:
                encoded += this.group0Bit2;
                break;
            case 3:
                encoded += this.group0Bit3;
        }

        switch (levelSave.stars[1]) {
            case 1:
                encoded += this.group1Bit1;
                break;
            case 2:
                encoded += this.group1Bit2;
                break;
            case 3:
                encoded += this.group1Bit3;
        }

        switch (levelSave.stars[2]) {
            case 1:
                encoded += this.group2Bit1;
                break;
            case 2:
                encoded += this.group2Bit2;
                break;
            case 3:
                encoded += this.group2Bit3;
        }

        if (levelSave.completed) {
            encoded += this.completedBit;
        }

        if (levelSave.unlocked) {
            encoded += this.unlockedBit;
        }

        // best is appended unchanged, so a level never finished shows 2147483647.
        return levelSave.levelId + ";" + encoded + ";" + levelSave.best;
    }

    /**
     * Records the level as current, then removes the old screen in slot 3 before adding and
     * showing a new one that uses the given record mode and replay index.
     */
    public void startLevel(LevelDefinition level, RecordMode recordMode, int replayIndex) {
        this.currentLevel = level;
        this.game.screenManager.removeScreen(3);
        GameScreen gameScreen = new GameScreen(this.game, level, recordMode, replayIndex);
        this.game.screenManager.addScreen(3, gameScreen);
        this.game.screenManager.setScreen(3);
    }

    /**
     * Uses the same slot-3 swap as startLevel, but takes the level from the replay's levelId and
     * loads the replay into the recorder before the screen is added and shown.
     */
    public void startReplay(ReplayData replay) {
        this.currentLevel = this.getLevelById(replay.levelId);
        this.game.screenManager.removeScreen(3);
        GameScreen gameScreen = new GameScreen(this.game, this.currentLevel, RecordMode.REPLAY, replay.index);
        gameScreen.recorder.loadRecord(replay);
        this.game.screenManager.addScreen(3, gameScreen);
        this.game.screenManager.setScreen(3);
    }

    public void replayLevelById(String id) {
        this.startReplay(this.game.profile.getReplay(id));
    }

    // Walks each pack's level chain, unlocking the next level of every completed one; a special level
    // unlocks once the levels pointing to it have earned at least 8 objective ratings in total.
    public LevelDefinition refreshUnlocks(boolean currentPackOnly, boolean flush) {
        LevelDefinition newlyUnlocked = null;
        Iterator packIterator = this.packNames.iterator();

        // Visits packNames in order and skips other packs when currentPackOnly is set. When the
        // packs run out it flushes if asked, then returns the last special level newly unlocked in
        // this call, or null.
        while(true) {
            String packId;
            do {
                if (!packIterator.hasNext()) {
                    if (flush) {
                        this.game.profile.flush();
                    }

                    return newlyUnlocked;
                }

                packId = (String)packIterator.next();
            } while(currentPackOnly && !packId.equalsIgnoreCase(this.currentLevel.packName));

            Array<LevelDefinition> packLevels = this.getLevelsByPack(packId);
            LevelDefinition firstLevel = null;
            // Rating totals are summed per special level within this pack only.
            HashMap<String, Integer> ratingsBySpecialLevel = new HashMap<>();
            Iterator levelIterator = packLevels.iterator();

            while(levelIterator.hasNext()) {
                LevelDefinition level = (LevelDefinition)levelIterator.next();
                // The first level with GridOrder 1 starts the chain; any later one is ignored.
                if (level.gridOrder == 1) {
                    firstLevel = level;
                    break;
                }
            }

            if (firstLevel == null) {
                Gdx.app.error("ExampleStudioError", "LevelManager.RefreshLevelUnlocks cannot find first level with grid order '1'.");
            } else {
                // The head is unlocked and saved again on every call, even when it is already
                // unlocked.
                LevelSave levelSave = this.getSaveByLevelId(firstLevel.name);
                levelSave.unlocked = true;
                this.saveLevelSave(levelSave, false);
                this.updateLevelButton(firstLevel.name, levelSave.unlocked);
            }

            // Follows nextLevel links from the head. A level not reachable this way is neither
            // unlocked nor counted toward a special level, and a next level may belong to another
            // pack.
            for(; firstLevel != null; firstLevel = firstLevel.nextLevel) {
                LevelSave saveDeparture = this.getSaveByLevelId(firstLevel.name);
                boolean departed = saveDeparture.completed;
                // The next level's tile is refreshed even when it was already unlocked.
                if (departed && firstLevel.nextLevel != null) {
                    LevelSave saveArrival = this.getSaveByLevelId(firstLevel.nextLevel.name);
                    if (!saveArrival.unlocked) {
                        saveArrival.unlocked = true;
                        this.saveLevelSave(saveArrival, false);
                    }

                    this.updateLevelButton(firstLevel.nextLevel.name, saveArrival.unlocked);
                }

                // Counts the objectives with any rating, giving 0 to 3 per level.
                int count = 0;
                for (byte rating : saveDeparture.stars) {
                    if (rating > 0) {
                        ++count;
                    }
                }

                // For example, three levels pointing to special level S with ratings {3,2,1},
                // {1,1,0} and {2,0,0} give counts 3, 2 and 1. Their total of 6 is short of the 8
                // needed.
                if (firstLevel.specialLevel != null) {
                    if (!ratingsBySpecialLevel.containsKey(firstLevel.specialLevel.name)) {
                        ratingsBySpecialLevel.put(firstLevel.specialLevel.name, 0);
                    }

                    ratingsBySpecialLevel.put(firstLevel.specialLevel.name, ratingsBySpecialLevel.get(firstLevel.specialLevel.name) + count);
                }

                // Stops the walk when a level names itself as its next level.
                if (firstLevel == firstLevel.nextLevel) {
                    Gdx.app.error("ExampleStudioError", "LevelManager.RefreshLevelUnlocks Infinite loop bez getir.");
                    break;
                }
            }

            Iterator specialIterator = packLevels.iterator();

            while(specialIterator.hasNext()) {
                LevelDefinition level = (LevelDefinition)specialIterator.next();
                // A special level that no counted level points to stays locked.
                if (level.isSpecial) {
                    LevelSave levelSave = this.getSaveByLevelId(level.name);
                    // Only the change from locked to unlocked sets newlyUnlocked; an already
                    // unlocked special level only has its tile refreshed.
                    if (!levelSave.unlocked && ratingsBySpecialLevel.containsKey(level.name) && ratingsBySpecialLevel.get(level.name) >= 8) {
                        levelSave.unlocked = true;
                        this.saveLevelSave(levelSave, false);
                        newlyUnlocked = level;
                    }

                    this.updateLevelButton(level.name, levelSave.unlocked);
                }
            }
        }
    }

    /**
     * With flush false, the write stays pending until a later profile flush, as refreshUnlocks and
     * initSaveData do.
     */
    public void saveLevelSave(LevelSave levelSave, boolean flush) {
        this.game.profile.saveLevelProgress(levelSave, flush);
    }

    /**
     * Merges a code made by encodeSave into the stored save for that level and returns that same
     * object. It returns null when the code has fewer than three fields or names no stored save,
     * and a non-integer number field makes parseInt throw.
     */
    public LevelSave decodeSave(String saveCode) {
        String[] splitCode = saveCode.split(";");
        // An empty sync answer gives one empty key, which holds no save.
        if (splitCode.length < 3) {
            return null;
        }
        String levelName = splitCode[0];
        int encoded = Integer.parseInt(splitCode[1]);
        int bestFuel = Integer.parseInt(splitCode[2]);
        // The name must match the stored key exactly, since levelSaves is a plain HashMap.
        LevelSave levelSave = this.getSaveByLevelId(levelName);
        if (levelSave == null) {
            return null;
        } else {
            // The lower fuel figure counts as better.
            levelSave.best = Math.min(bestFuel, levelSave.best);
            int groupA = 0;
            int groupB = 0;
            int groupC = 0;
            // The highest set bit in a group wins. For example, 1548 decodes to ratings 3, 1 and
            // 0, completed and unlocked.
            if ((this.group0Bit3 & encoded) != 0) {
                groupA = 3;
            } else if ((this.group0Bit2 & encoded) != 0) {
                groupA = 2;
            } else if ((this.group0Bit1 & encoded) != 0) {
                groupA = 1;
            }

            if ((this.group1Bit3 & encoded) != 0) {
                groupB = 3;
            } else if ((this.group1Bit2 & encoded) != 0) {
                groupB = 2;
            } else if ((this.group1Bit1 & encoded) != 0) {
                groupB = 1;
            }

            if ((this.group2Bit3 & encoded) != 0) {
                groupC = 3;
            } else if ((this.group2Bit2 & encoded) != 0) {
                groupC = 2;
            } else if ((this.group2Bit1 & encoded) != 0) {
                groupC = 1;
            }

            // Ratings only rise and flags only turn on, so merging an older code never lowers
            // stored progress.
            levelSave.stars[0] = (byte)Math.max(groupA, levelSave.stars[0]);
            levelSave.stars[1] = (byte)Math.max(groupB, levelSave.stars[1]);
            levelSave.stars[2] = (byte)Math.max(groupC, levelSave.stars[2]);
            levelSave.completed = (this.completedBit & encoded) != 0 || levelSave.completed;
            levelSave.unlocked = (this.unlockedBit & encoded) != 0 || levelSave.unlocked;
            return levelSave;
        }
    }
}
