package app.game;

/**
 * Possible states for a target
 */
public enum TargetState {

    /**
     * Default state
     */
    DORMANT,

    /**
     * The target is nearby
     */
    TARGET_NEARBY,

    /**
     * The target is fading out
     */
    DISAPPEARING,

    /**
     * The target has been reached
     */
    REACHED
}
