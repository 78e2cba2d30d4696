/*
 * Fails the objective the first time the session records any stabilizer use, and returns true only
 * on that frame. The label comes from the ObjectiveDoNotDo string and is also formatted into the
 * description. reset at level end counts an objective that was never broken as completed.
 */
package app.level;

import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;

public class NoStabilizerObjective extends AbstractObjective implements Entity {

    // State
    String label = "";

    public NoStabilizerObjective(GameScreen game, app.endgame.GameScreen screen) {
        super(game, screen);
        this.state = LevelStatus.InProgress;
        this.type = ObjectiveType.NoStabilizer;
        this.icon = game.textureManager.getRegion("images_game.pack", "Emergency_50p");
        this.label = game.strings.get("ObjectiveDoNotDo");

        this.title = game.strings.get("ObjectiveNoStabilizerTitle");
        this.description = game.strings.format("ObjectiveNoStabilizerDescription", label);
    }

    @Override
    public void reset() {
        if (state == LevelStatus.InProgress)
            state = LevelStatus.Completed;
    }

    @Override
    public boolean update(float dt) {
        // One use is enough: stabilizerUses of 1 fails it, and once Failed the state never returns
        // to InProgress here.
        if (screen.session.stabilizerUses > 0 && state == LevelStatus.InProgress) {
            state = LevelStatus.Failed;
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
        return label;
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
