/*
 * Abstract base for level scripts. It keeps the game, the play screen and a map of stages keyed by
 * number, and each subclass supplies update, which is stepped with the frame time.
 */
package scenario;

import app.game.GameScreen;

import java.util.HashMap;
import java.util.Map;

/**
 * A level script: holds the level's stages by number and is updated every step by the play
 * screen's TutorialController. The script decides when each stage is handed to the screen's
 * LightingSystem.
 */
public abstract class AbstractLevel {

    protected GameScreen game;
    protected app.endgame.GameScreen screen;

    /**
     * One stage per number: putting a stage under a used number replaces the earlier stage, and
     * HashMap iteration order is not numeric.
     */
    protected Map<Integer, AbstractStage> stages = new HashMap<Integer, AbstractStage>();

    public AbstractLevel(GameScreen game, app.endgame.GameScreen screen) {
        this.game = game;
        this.screen = screen;
    }

    public abstract void update(float delta);
}
