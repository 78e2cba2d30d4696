package scenario;

import app.game.GameScreen;
import app.game.RenderStage;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * One stage of a level script (a tutorial step). It is added to the play screen's LightingSystem,
 * which updates it every step and draws it at each RenderStage until it is done.
 */
public abstract class AbstractStage {

    protected GameScreen game;
    protected app.endgame.GameScreen screen;
    /**
     * The same play screen as screen, under the name the first-level tutorial steps use.
     */
    protected app.endgame.GameScreen gameScreen;

    public AbstractStage(GameScreen game, app.endgame.GameScreen screen) {
        this.game = game;
        this.screen = screen;
        this.gameScreen = screen;
    }

    public abstract void draw(Batch batch, RenderStage stage);

    public abstract void update(float delta);

    public abstract boolean isDone();
}
