package app.game;

/**
 * Whether the world records events or plays a saved replay.
 */
public enum RecordMode {

    /**
     * Events are being recorded as they occur in the world
     */
    RECORD,

    /**
     * The replay is being played and doesn't listen to any user input
     */
    REPLAY
}
