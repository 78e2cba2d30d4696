package app.game;

/**
 * Tracks whether a level is still running, has failed, or has been completed.
 */
public enum LevelStatus {

    /**
     * The level is neither completed or failed
     */
    InProgress,

    /**
     * The level has been failed
     */
    Failed,

    /**
     * The level has been completed
     */
    Completed
}
