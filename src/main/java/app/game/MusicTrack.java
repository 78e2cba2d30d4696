package app.game;

/**
 * Used to select a song or a sound effect
 */
public enum MusicTrack {

    /**
     * Songs and sound effects share this enum, so one selector serves both.
     */
    MAIN_MENU_THEME,
    PLAYING_THEME_1,
    VICTORY,
    ENGINE_HUM,
    TEST_MUSIC,
    LASER_FIRE_1x,
    LASER_FIRE_2x,
    LASER_FIRE_3x,
    LASER_FIRE_4x,
    MULTIPLE_FANS,
    LARGE_FAN_1500MS
}
