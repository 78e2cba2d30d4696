package app.level;

import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.graphics.Color;

/**
 * Shared fields for every objective. Subclass constructors set state, type and icon.
 */
public class AbstractObjective {
    protected GameScreen context;
    protected app.endgame.GameScreen game;

    // Objective fields
    public LevelStatus state;
    public ObjectiveType type;
    public TextureRegion icon;
    public String title;
    public String description;
    public int number = 0;

    // Optional fields
    public Color color = null;

    public AbstractObjective(GameScreen context, app.endgame.GameScreen game) {
        this.context = context;
        this.game = game;
    }

    /** Settles the final state when the level ends (see Entity.reset). */
    public void finish() {
        if (this instanceof Entity) {
            ((Entity) this).reset();
        }
    }

    /** The objective's description, as the level-complete overlay shows it. */
    public String getDescription() {
        return description;
    }

    /** The objective's state, as the level-complete overlay reads it (see Entity.getState). */
    public LevelStatus getStatus() {
        return (this instanceof Entity) ? ((Entity) this).getState() : state;
    }
}
