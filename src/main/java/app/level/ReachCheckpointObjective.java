/*
 * Judges only at level end whether the player reached a checkpoint at or beyond a given level. The
 * constructor maps level 10, 20 or 30 to a red, yellow or green tint and to names used in the
 * title, the description and getName. update never changes the state. reset sets Completed or
 * Failed by comparing the screen's last checkpoint index with checkpointLevel.
 */
package app.level;

import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;

import com.badlogic.gdx.graphics.Color;

public class ReachCheckpointObjective extends AbstractObjective implements Entity {

    private boolean tracking = false;

    public String targetArrow = "None";
    public int checkpointLevel;

    // State
    String shortColorName = "";

    public ReachCheckpointObjective(GameScreen game, app.endgame.GameScreen screen, int checkpointLevel, String arrowColor) {
        super(game, screen);
        this.state = LevelStatus.InProgress;
        this.type = ObjectiveType.ReachCheckpoint;
        this.targetArrow = arrowColor;
        this.icon = game.textureManager.getRegion("images_game.pack", "Checkpoint50");

        String shortColorName = "";

        // Colored checkpoint tracking
        String colorName = "";
        // Any other level leaves color null and both names empty, which gives a title of "-  -".
        switch (checkpointLevel) {
            case 10: this.color = new Color(1.0f, 0.4f, 0.4f, 1.0f); colorName = "Red"; shortColorName="Red"; break;
            case 20: this.color = new Color(1.0f, 1.0f, 0.0f, 1.0f); colorName = "Yellow"; shortColorName="Yel"; break;
            case 30: this.color = new Color(0.0f, 0.8f, 0.0f, 1.0f); colorName = "Green"; shortColorName="Grn"; break;
        }

        this.shortColorName = shortColorName;
        title = "- " + colorName + " -";
        description = "Reach at least\n" + colorName + " checkpoint.";
        this.checkpointLevel = checkpointLevel;
    }

    @Override
    public void reset() {
        // Recomputed on every call, so a later call overwrites an earlier result; a last index of
        // 25 gives Completed for level 20 and Failed for level 30.
        state = screen.checkpoints.getLastIndex() >= checkpointLevel ? LevelStatus.Completed : LevelStatus.Failed;
    }

    @Override
    public boolean update(float dt) {
        return false;
    }

    @Override
    public void start() {
        tracking = true;
    }

    @Override
    public void stop() {
        tracking = false;
    }

    @Override
    public String getName() {
        return shortColorName;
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
