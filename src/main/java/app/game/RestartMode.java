/*
 * Lists the two ways a level restart can be handled.
 */
package app.game;

public enum RestartMode {

    CONTINUE_PLAYING,

    RESTART_INSTANTLY
}
