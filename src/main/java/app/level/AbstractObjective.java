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
    protected GameScreen game;
    protected app.endgame.GameScreen screen;

    // Objective fields
    public LevelStatus state;
    public ObjectiveType type;
    public TextureRegion icon;
    public String title;
    public String description;
    public int number = 0;

    // Optional fields
    public Color color = null;

    public AbstractObjective(GameScreen game, app.endgame.GameScreen screen) {
        this.game = game;
        this.screen = screen;
    }

    /** The objective's description, as the level-complete overlay shows it. */
    public String getDescription() {
        return description;
    }

    /** The objective's state, as the level-complete overlay reads it (see Entity.getState). */
    public LevelStatus getState() {
        return state;
    }
}
