/*
 * Base of the queued tasks: update returns false to stay queued and true to be dropped. Subclasses
 * replace update entirely, so the registration below runs only for plain UiComponent instances.
 */
package app.ui;

import app.game.GameScreen;

/**
 * A unit of UI work that app.core.UiManager runs once a frame until it reports that it is finished.
 * The online tasks extend it. Queued as it is (by LoadingScreen at start) it registers the device
 * with the game's server: it waits while offline, and once the server has answered the profile
 * stores the registration.
 */
public class UiComponent {

    protected GameScreen game;

    public UiComponent(GameScreen game) {
        this.game = game;
    }

    /**
     * @return true once the component has finished and can be dropped.
     */
    public boolean update(float delta) {
        if (!game.profile.isOnline()) return false;
        // registerPending is set and isRegistered called only when the server accepts. A false
        // answer still returns true, so the task ends without retrying.
        if (game.context.registerDevice(game.profile.getDeviceKey())) {
            game.profile.registerPending = true;
            game.profile.isRegistered();
        }
        return true;
    }
}
