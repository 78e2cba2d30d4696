package app.game;

/**
 * Possible values for answers
 */
public enum Choice {

    /**
     * A
     */
    A,

    /**
     * B
     */
    B
}
