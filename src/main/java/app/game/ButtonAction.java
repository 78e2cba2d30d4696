package app.game;

/**
 * Describes all possible actions buttons can perform
 */
public enum ButtonAction {

    /**
     * Each value names the action a button runs. ENDGAME_ and PAUSEGAME_ values belong to the
     * end-of-level and pause screens.
     */
    PLAY,

    SETTINGS,
    RECORDED_GAMES,
    GRAPHICS,
    SOUND,
    MUSIC,
    GRID,

    /**
     * GridId needs to be stored in a second index on actor description
     */
    GRID_SPECIAL,

    /**
     * grid needs to be filtered to APPEAR element
     */
    GRID_FILTER,
    GRID_FILTER_RESET,
    LEVEL_PACK,
    PLAY_RECORDED_GAME,
    HELP,
    DIFFICULTY,
    ENDGAME_NEXTLEVEL,
    ENDGAME_SAVEREPLAY,
    ENDGAME_RETRYLEVEL,
    ENDGAME_LEVELGRID,
    PAUSEGAME_RESUME,
    PAUSEGAME_RESTART,
    PAUSEGAME_MAINMENU,
    START_CHALLENGE,
    SELECT_CHALLENGE,
    SHOW_ALL_SCORES,
    REFRESH_QUICK_SCORES
}
