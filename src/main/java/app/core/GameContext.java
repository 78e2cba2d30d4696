package app.core;

/**
 * The platform object the launcher hands to the game (app.game.GameScreen.game): the state of the
 * connection and the version of the build.
 */
public interface GameContext {

    /**
     * @return the connection state, "NotConnectedYet" while there is none.
     */
    String getConnectionStatus();

    /**
     * @return the version of the build, shown in the credits.
     */
    String c();
}
