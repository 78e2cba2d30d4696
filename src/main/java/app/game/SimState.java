package app.game;

/**
 * Possible values for simulation state
 */
public enum SimState {

    /**
     * The simulation is stepping
     */
    RUNNING,

    /**
     * The simulation is not stepping
     */
    SLEEPING
}
