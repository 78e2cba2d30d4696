/*
 * Drives the level's checkpoint progression: each update advances the screen's checkpoints by dt
 * and acts on the returned code. A result of 1 shows a three-second checkpoint-reached
 * notification. A result of 2 marks the objective Completed and returns true, which the tracker
 * treats as the end of the level. The tracker reads hideNextArrow when this is the current
 * objective.
 */
package app.level;

import app.game.FailureReason;
import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;

public class FinalCheckpointObjective extends AbstractObjective implements Entity {

    public boolean hideNextArrow = false;

    public FinalCheckpointObjective(GameScreen game, app.endgame.GameScreen screen, boolean hideNextArrow) {
        super(game, screen);
        this.type = ObjectiveType.FinalCheckpoint;
        this.state = LevelStatus.InProgress;
        this.icon = game.textureManager.getRegion("images_game.pack", "Checkpoint");

        this.title = game.strings.get("ObjectiveFinalCheckpointTitle");
        this.description = game.strings.get("ObjectiveFinalCheckpointDescription");

        this.hideNextArrow = hideNextArrow;
    }

    /**
     * Does nothing, so the state comes only from update.
     */
    @Override
    public void reset() {

    }

    @Override
    public boolean update(float dt) {
        // Any code other than 1 or 2 leaves the state unchanged and returns false.
        int result = screen.checkpoints.updateCheckpoints(dt);

        if (result == 1) {
            screen.notifier.show(FailureReason.IN_GAME_SUCCESS, game.strings.get("ntfCheckpointReached"), 3.0f);
        }
        else if (result == 2) {
            // GO TO FINISH
            state = LevelStatus.Completed;
            return true;
        }
        return false;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public String getName() {
        return "Todo";
    }

    @Override
    public ObjectiveType getType() {
        return type;
    }

    @Override
    public LevelStatus getState() {
        return state;
    }
}
