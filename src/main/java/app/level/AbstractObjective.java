package app.level;

import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;

import g2d.TextureRegion;

import graphics.Color;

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

}
