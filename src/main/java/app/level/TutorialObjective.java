/*
 * Tutorial objective whose state never changes during play: update always returns false, and reset
 * turns InProgress into Completed at level end. It reports ObjectiveType.Timer, so the tracker's
 * resetTimers starts it like a timer. start and stop only toggle its tracking flag.
 */
package app.level;

import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;

public class TutorialObjective extends AbstractObjective implements Entity {

    // State
    String label = "";

    private boolean tracking = false;

    public TutorialObjective(GameScreen game, app.endgame.GameScreen screen) {
        super(game, screen);
        this.state = LevelStatus.InProgress;
        this.type = ObjectiveType.Timer;
        this.icon = game.textureManager.getRegion("images_game.pack", "CheckMini");
        // The label and the title both use the TutorialTitle string.
        this.label = game.strings.get("TutorialTitle");

        this.title = game.strings.get("TutorialTitle");
        this.description = game.strings.get("TutorialDescription");
    }

    @Override
    public void reset() {
        if (state == LevelStatus.InProgress)
            state = LevelStatus.Completed;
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
