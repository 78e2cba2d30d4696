package app.game;

/**
 * Includes IN_GAME_SUCCESS, so a value here can also report a successful finish.
 */
public enum FailureReason {

    /**
     * The spaceship completed the level objective
     */
    IN_GAME_SUCCESS,

    /**
     * The spaceship engine was destroyed before completing the level
     */
    ENGINE_FAILURE,

    /**
     * The spaceship didn't reach a final target on time
     */
    OBJECTIVE_TIMER_FAILED
}
