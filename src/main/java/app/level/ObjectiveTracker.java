package app.level;

import app.game.FailureReason;
import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;
import app.endgame.EndGameScreen;

import com.badlogic.gdx.utils.Array;

/**
 * Holds the level's current objective, which decides when the level ends, and the side objectives,
 * which only show notices.
 */
public class ObjectiveTracker {

    GameScreen context;
    app.endgame.GameScreen game;

    private Entity current = null;
    private Array<Entity> objectives = null;

    public boolean hideNextArrow = false;

    public Entity getCurrent() {
        return current;
    }

    public Array<Entity> getObjectives() {
        return objectives;
    }

    /** The three secondary objectives, as the end screen and the awards panel read them. */
    public Array<Entity> getAll() {
        return objectives;
    }

    public Array<Entity> getAwards() {
        return objectives;
    }

    /** The objective that decides when the level ends. */
    public Entity getMain() {
        return current;
    }

    /** Called when play starts (the first input): starts the timers. */
    public void start() {
        resetTimers();
    }

    public ObjectiveTracker(GameScreen context, app.endgame.GameScreen game) {
        this.context = context;
        this.game = game;

        // Create current objective
        current = game.levelInfo.createObjective(context, game);
        objectives = game.levelInfo.createObjectives(context, game);

        // hideNextArrow is copied only when the current objective is a final checkpoint. Otherwise
        // it stays false.
        if (current instanceof FinalCheckpointObjective) {
            hideNextArrow = ((FinalCheckpointObjective)current).hideNextArrow;
        }
    }

    /**
     * Starts every objective typed Timer. TutorialObjective also reports Timer, so it is started
     * here too.
     */
    public void resetTimers() {
        for (Entity thing : objectives)
            if (thing.getType() == ObjectiveType.Timer)
                thing.start();

        if (current.getType() == ObjectiveType.Timer) {
            current.start();
        }
    }

    /** Update the level play objectives status
     *
     * Returns true when the current objective has completed or failed and the level has ended. */
    public boolean update(float dt) {

        // Side objectives are updated before the current one. A failure on the same frame shows
        // its notice before the level ends.
        for (Entity thing : objectives) {
            if (thing.update(dt)) {

                if (thing.getType() == ObjectiveType.Timer) {
                    if (thing.getState() == LevelStatus.Failed)
                        game.notifier.show(FailureReason.IN_GAME_SUCCESS, context.strings.get("ntfTimerFailed"), 3.0f);
                }
                else if (thing.getType() == ObjectiveType.NoStabilizer) {
                    if (thing.getState() == LevelStatus.Failed)
                        game.notifier.show(FailureReason.IN_GAME_SUCCESS, context.strings.get("ntfNoStabilizerFailed"), 3.0f);
                }
                else if (thing.getType() == ObjectiveType.DoNotDie) {
                    // The cast relies on DoNotDie being set only by DoNotDieObjective.
                    if (thing.getState() == LevelStatus.Failed)
                        game.notifier.show(FailureReason.IN_GAME_SUCCESS, context.strings.format("ntfDoNotDieFailed", Integer.toString(((DoNotDieObjective)thing).limit)), 3.0f);
                }
            }
        }

        // Only the current objective can end the level. A failed side objective just shows a
        // notice.
        if (current.update(dt)) {
            if (current.getState() == LevelStatus.Completed) {
                // All side objectives are stopped so tracking ones, such as the timer or cargo,
                // stop changing state after the level ends.
                for (Entity thing : objectives) {
                    thing.stop();
                }

                // Show level complete screen
                new EndGameScreen(context, game);
                // One extra step of about 1/60 s advances lighting and particles once the end
                // screen is created.
                game.lighting.update(0.0167f);
                game.notifier.update(0.0167f);
                return true;

            }
            else if (current.getState() == LevelStatus.Failed) {
                for (Entity thing : objectives) {
                    thing.stop();
                }

                new EndGameScreen(context, game);
                game.lighting.update(0.0167f);
                game.notifier.update(0.0167f);

                return true;
            }
        }

        return false;
    }

}
