package app.endgame;

import app.game.ButtonAction;
import app.level.LevelDefinition;

/**
 * The user object of a recorded-games filter button: the button's action together with the level
 * the button filters by.
 */
public class ScreenHolder {

    public ButtonAction screenType;
    public LevelDefinition listener;
}
