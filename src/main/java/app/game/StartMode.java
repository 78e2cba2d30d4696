package app.game;

/**
 * Possible ways a level can start
 */
public enum StartMode {

    /**
     * Level starts after a fade animation
     */
    START_WITH_FADE,

    /**
     * Level starts instantly
     */
    START_INSTANTLY
}
