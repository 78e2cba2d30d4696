package app.game;

/**
 * Possible menu screen states for the game
 */
public enum MenuState {

    /**
     * Each value names one menu screen the game can show.
     */
    MAIN,
    LEVELSELECTION,
    LEVEL_PACKS,
    SETTINGS,
    GRAPHICS,
    SOUND,
    LANGUAGE,
    RECORDED_GAMES,
    CONTROLLER_SETUP,
    HELP,
    CHALLENGES
}
