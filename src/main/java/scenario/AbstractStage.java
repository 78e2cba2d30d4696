/*
 * Abstract base for one scripted step. Subclasses must supply update and may override draw, which
 * does nothing by default, and isDone.
 */
package scenario;

import app.game.GameScreen;
import app.game.RenderStage;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Batch;

import game.entity.HomingBody;
import game.entity.HomingBodyAccessor;
import game.entity.NameTag;
import game.entity.NameTagAccessor;

/**
 * One stage of a level script (a tutorial step). It is added to the play screen's LightingSystem,
 * which updates it every step and draws it at each RenderStage until it is done.
 */
public abstract class AbstractStage {

    protected GameScreen game;
    protected app.endgame.GameScreen screen;

    static {
        // The stages tween their arrows and message bubbles on the play screen's TweenManager.
        Tween.registerAccessor(HomingBody.class, new HomingBodyAccessor());
        // Both registrations run once, when the class is first loaded, so the accessors exist
        // before any stage can start a tween on these types.
        Tween.registerAccessor(NameTag.class, new NameTagAccessor());
    }

    public AbstractStage(GameScreen game, app.endgame.GameScreen screen) {
        this.game = game;
        this.screen = screen;
    }

    /**
     * Draws the stage at one RenderStage of the frame.
     */
    public void draw(Batch batch, RenderStage stage) {
    }

    public abstract void update(float delta);

    /**
     * True once the stage is over.
     */
    public boolean isDone() {
        // By default a stage is never done, so a subclass that does not override this is never
        // finished.
        return false;
    }
}
