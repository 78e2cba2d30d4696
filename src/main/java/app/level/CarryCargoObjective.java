/*
 * Tracks a cargo-delivery objective: it fails while the cargo tracker's active count is below the
 * required count, and it reopens when the count recovers. The tracker polls update each frame.
 * start and stop decide whether a drop below the count causes failure. reset turns an objective
 * that is still open at level end into a completion.
 */
package app.level;

import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;

public class CarryCargoObjective extends AbstractObjective implements Entity {

    private int count;
    private boolean tracking = true;

    // State
    String label = "";

    public CarryCargoObjective(GameScreen game, app.endgame.GameScreen screen, int count) {
        super(game, screen);
        this.state = LevelStatus.InProgress;
        this.type = ObjectiveType.CarryCargo;
        this.icon = game.textureManager.getRegion("images_game.pack", "Crate50");
        this.label = "x " + count;

        this.title = "- Deliver " + count + " -";
        // With a count of 1 the text reads "Deliver 1 item"; any larger count adds the plural s.
        this.description = "Deliver " + count + " item" + (count > 1 ? "s" : "") + "\nsafely.";
        this.count = count;
    }

    @Override
    public void reset() {
        // Reaching level end while still open counts as success; a Failed state is kept as it is.
        if (state == LevelStatus.InProgress)
            state = LevelStatus.Completed;
    }

    @Override
    public boolean update(float dt) {
        // Returns true only on the frame the state flips to Failed; after stop, a drop below count
        // is ignored.
        if (tracking && screen.levelData.cargoTracker.getActiveCount() < count && state == LevelStatus.InProgress) {
            state = LevelStatus.Failed;
            return true;
        }

        // Keep open
        if (screen.levelData.cargoTracker.getActiveCount() >= count && state == LevelStatus.Failed)
            state = LevelStatus.InProgress;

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
