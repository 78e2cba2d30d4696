/*
 * Fails an objective once the session's death count reaches the limit given at construction. The
 * tracker polls update each frame. reset at level end turns an objective that never failed into a
 * success. start and stop do nothing.
 */
package app.level;

import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;

public class DoNotDieObjective extends AbstractObjective implements Entity {

    int limit;

    // State
    String label = "";

    public DoNotDieObjective(GameScreen game, app.endgame.GameScreen screen, int count) {
        super(game, screen);
        this.state = LevelStatus.InProgress;
        this.type = ObjectiveType.DoNotDie;
        this.icon = game.textureManager.getRegion("images_game.pack", "Skull_50p");
        this.limit = count;
        this.label = "x " + count;

        this.title = game.strings.get("ObjectiveDoNotDieTitle");
        this.description = game.strings.format("ObjectiveDoNotDieDescription", Integer.toString(count));
    }

    @Override
    public void reset() {
        if (state == LevelStatus.InProgress)
            state = LevelStatus.Completed;
    }

    @Override
    public boolean update(float dt) {
        // Because the test is >=, a limit of 3 fails on the third death, and a limit of 0 fails on
        // the first update. Returns true only on the frame of the change, and Failed is never
        // undone here.
        if (screen.session.deaths >= limit && state == LevelStatus.InProgress) {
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
