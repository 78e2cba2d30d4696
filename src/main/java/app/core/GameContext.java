package app.core;

/**
 * The platform object the launcher hands to the game (app.game.GameScreen.context): the state of the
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
    String getVersion();

    // The game's server (app.ui.UiComponent, app.tasks.*, app.replay.ReplaySaveTask,
    // notices.SaveNotice and the profile's sign-in reach it only through these).

    /**
     * Sends the device key ("id" or "id;status") so that the server registers the device.
     * @return true once the server answered.
     */
    boolean registerDevice(String deviceKey);

    /**
     * Signs the device in.
     * @return true when the server knows the device.
     */
    boolean login(String deviceId);

    /**
     * Sends the device's progress ("levelId;bits;bestFuel" saves joined by "$").
     * @return the progress the server holds for the device in the same form, null without answer.
     */
    String syncProgress(String deviceId, String saves);

    /**
     * Uploads level saves in the form syncProgress takes.
     * @return true once the server answered.
     */
    boolean uploadSave(String deviceId, String saves);

    /**
     * Uploads an encoded recorded run.
     * @return true once the server answered.
     */
    boolean uploadReplay(String deviceId, String replay);

    /**
     * @return the names of the best players, best first (at most count), null without answer.
     */
    String[] getTopPlayers(int count);
}
