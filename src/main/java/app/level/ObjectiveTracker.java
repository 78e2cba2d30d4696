/*
 * Runs a level's objectives: one current objective decides when the level ends, and a list of
 * secondary objectives is updated alongside it. The screen's level info supplies both when the
 * tracker is built. Each update polls every secondary objective and shows a notification when a
 * timer, stabilizer or death objective fails. It then polls the current objective; when that one
 * completes or fails, all secondaries are stopped, the end screen is created and true is returned.
 * start must be called when play begins so that timer objectives begin tracking.
 */
package app.level;

import app.game.FailureReason;
import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;
import app.endgame.EndGameScreen;

import com.badlogic.gdx.utils.Array;

public class ObjectiveTracker {

    GameScreen game;
    app.endgame.GameScreen screen;

    private Entity current = null;
    private Array<Entity> objectives = null;

    public boolean hideNextArrow = false;

    public Entity getCurrent() {
        return current;
    }

    public Array<Entity> getObjectives() {
        return objectives;
    }

    /** Called when play starts (the first input): starts the timers. */
    public void start() {
        resetTimers();
    }

    public ObjectiveTracker(GameScreen game, app.endgame.GameScreen screen) {
        this.game = game;
        this.screen = screen;

        // Create current objective
        current = screen.levelInfo.createObjective(game, screen);
        objectives = screen.levelInfo.createObjectives(game, screen);

        // The arrow setting is copied only from a final-checkpoint objective; for any other type
        // it stays false.
        if (current instanceof FinalCheckpointObjective) {
            hideNextArrow = ((FinalCheckpointObjective)current).hideNextArrow;
        }
    }

    public void resetTimers() {
        // Only objectives whose type is Timer are started; TutorialObjective also reports Timer,
        // so it is started here too.
        for (Entity objective : objectives)
            if (objective.getType() == ObjectiveType.Timer)
                objective.start();

        if (current.getType() == ObjectiveType.Timer) {
            current.start();
        }
    }

    /** Update the level play objectives status
     *
     * Returns true when the current objective has completed or failed and the level has ended. */
    public boolean update(float dt) {

        for (Entity objective : objectives) {
            // A true return means the objective changed state this frame, so each notification
            // appears once; a secondary failing never ends the level.
            if (objective.update(dt)) {

                if (objective.getType() == ObjectiveType.Timer) {
                    if (objective.getState() == LevelStatus.Failed)
                        screen.notifier.show(FailureReason.IN_GAME_SUCCESS, game.strings.get("ntfTimerFailed"), 3.0f);
                }
                else if (objective.getType() == ObjectiveType.NoStabilizer) {
                    if (objective.getState() == LevelStatus.Failed)
                        screen.notifier.show(FailureReason.IN_GAME_SUCCESS, game.strings.get("ntfNoStabilizerFailed"), 3.0f);
                }
                else if (objective.getType() == ObjectiveType.DoNotDie) {
                    if (objective.getState() == LevelStatus.Failed)
                        screen.notifier.show(FailureReason.IN_GAME_SUCCESS, game.strings.format("ntfDoNotDieFailed", Integer.toString(((DoNotDieObjective)objective).limit)), 3.0f);
                }
            }
        }

        // Secondaries are polled first, so on the frame the level ends their states already
        // include this frame's changes before they are stopped.
        if (current.update(dt)) {
            if (current.getState() == LevelStatus.Completed) {
                for (Entity objective : objectives) {
                    objective.stop();
                }

                // Show level complete screen
                new EndGameScreen(game, screen);
                // Advances lighting and notifications by one step of 0.0167 s after the end screen
                // is created.
                screen.lighting.update(0.0167f);
                screen.notifier.update(0.0167f);
                return true;

            }
            else if (current.getState() == LevelStatus.Failed) {
                for (Entity objective : objectives) {
                    objective.stop();
                }

                new EndGameScreen(game, screen);
                screen.lighting.update(0.0167f);
                screen.notifier.update(0.0167f);

                return true;
            }
        }

        // Returns false while the current objective is still running, or when it returns true
        // without reaching Completed or Failed.
        return false;
    }

}
