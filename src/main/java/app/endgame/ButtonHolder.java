package app.endgame;

import app.game.ButtonAction;
import app.level.LevelDefinition;

/**
 * Holds a button action together with a level definition.
 */
public class ButtonHolder
{
    ButtonAction action;
    /**
     * Stays null until assigned.
     */
    LevelDefinition level = null;
}
