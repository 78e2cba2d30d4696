package app.game;

/**
 * Possible states for the door actor
 */
public enum DoorState {

    /**
     * OPENING and CLOSING are the transitions between CLOSED and OPEN.
     */
    CLOSED,
    OPENING,
    OPEN,
    CLOSING
}
