/*
 * Picks at most one script when constructed, based on the level's definition, and forwards every
 * update to it. With no level or no match, update does nothing. The first-level check wins over
 * the objective check.
 */
package app.flow;

import app.endgame.GameScreen;
import app.level.LevelDefinition;
import scenario.AbstractLevel;

/**
 * Starts the running level's script and steps it. The first level of the first level pack runs
 * the first-level tutorial (controls, engines, gates); another level that carries the tutorial
 * objective runs the scripted shield-level intro. Other levels have no script.
 */
public class TutorialController {

    /** The objective type that marks a tutorial level in the level list. */
    static final String TUTORIAL_OBJECTIVE = "ObjectiveTutorial";

    final app.game.GameScreen game;
    final GameScreen screen;
    AbstractLevel script;

    public TutorialController(app.game.GameScreen game, GameScreen screen) {
        this.game = game;
        this.screen = screen;

        LevelDefinition level = screen.levelInfo;
        if (level == null) {
            return;
        }
        if (isFirstLevel(level)) {
            script = new tutorial.TutorialScene(game, screen);
        } else if (hasTutorialObjective(level)) {
            script = new app.tutorial.TutorialLevel(game, screen);
        }
    }

    /**
     * The size check keeps first() from being called on an empty pack list, which libGDX's Array
     * rejects.
     */
    private boolean isFirstLevel(LevelDefinition level) {
        // GridOrder 1 is the head of a pack's chain.
        return level.gridOrder == 1 && game.levelManager.packNames.size > 0
                && game.levelManager.packNames.first().equals(level.packName);
    }

    private static boolean hasTutorialObjective(LevelDefinition level) {
        // Objectives match by substring, so any objective text containing "ObjectiveTutorial"
        // counts. The primary objective is checked before the secondary ones.
        if (level.objective != null && level.objective.contains(TUTORIAL_OBJECTIVE)) {
            return true;
        }
        // Null entries in the secondary list are skipped.
        for (String objective : level.secondaryObjectives) {
            if (objective != null && objective.contains(TUTORIAL_OBJECTIVE)) {
                return true;
            }
        }
        return false;
    }

    public void update(float delta) {
        if (script != null) {
            script.update(delta);
        }
    }
}
