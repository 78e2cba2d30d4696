package app.game;

/**
 * Possible states for elements that can be hidden and restored
 */
public enum VisibilityState {

    /**
     * The actor is inactive
     */
    INACTIVE,

    /**
     * The actor is being shown
     */
    APPEARING,

    /**
     * The actor is visible
     */
    ACTIVE,

    /**
     * The actor is being hidden
     */
    DISAPPEARING
}
