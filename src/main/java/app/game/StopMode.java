package app.game;

/**
 * Possible ways a level can end
 */
public enum StopMode {

    /**
     * Music and effects are fading out
     */
    FADE_OUT,

    /**
     * The level is just disabled instantly
     */
    INSTANT
}
