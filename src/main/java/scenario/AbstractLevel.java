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
     * The same play screen as screen, under the name the first-level tutorial uses.
     */
    protected app.endgame.GameScreen gameScreen;

    protected Map<Integer, AbstractStage> stages = new HashMap<Integer, AbstractStage>();
    /**
     * The same map as stages, under the name the first-level tutorial uses.
     */
    protected Map<Integer, AbstractStage> tutorials = stages;

    public AbstractLevel(GameScreen game, app.endgame.GameScreen screen) {
        this.game = game;
        this.screen = screen;
        this.gameScreen = screen;
    }

    public abstract void update(float delta);
}
