package app.game;

/**
 * As the value comments describe, FADING_IN leads to PLAYING and FADING_OUT leads to STOPPED.
 */
public enum MusicState {


    /**
     * In this state, nothing is being played and volume is at 0 (after being started, a new track can be selected again)
     */
    STOPPED,

    /**
     * In this state, music is being played normally (volume is set to musicVolume)
     */
    PLAYING,

    /**
     * In this state, the music volume is increased). When the music volume is equal to musicVolume, state is set to PLAYING.
     */
    FADING_IN,

    /**
     * In this state, the music volume is decreased. When the music volume gets down to 0, state is set to STOPPED.
     */
    FADING_OUT
}
