package app.game;

/**
 * The listed order differs from the described flow: READY_TO_PLAY comes after PLAYING, so
 * ordinal() does not give the sequence of a level.
 */
public enum GameState {

    /**
     * New game started, not yet ready for any kind of interaction
     */
    PRE_LOADING,

    /**
     * Resources are being loaded, not ready for any kind of interaction
     */
    LOADING,

    /**
     * In this state, the level is starting and has not responded to user interaction yet
     */
    WARMING_UP,

    /**
     * Level has started
     */
    PLAYING,

    /**
     * Ready to play, most data has been initialized
     */
    READY_TO_PLAY,

    /**
     * In this state, the level is running a cut scene that is not managed by events
     */
    CUT_SCENE,

    /**
     * In this state, the level is ending and waiting before finishing
     */
    END_ANIMATION,

    /**
     * Level has ended
     */
    ENDED,

    /**
     * Level is paused
     */
    PAUSED,

    /**
     * In this state, the level is not responding to user interaction (its waiting for an external call to relaunch or react)
     */
    TUTORIAL_BREAK
}
