/*
 * Holds an encoded replay until the profile is online, then uploads it under the device id in a
 * single update and finishes.
 */
package app.replay;

import app.game.GameScreen;
import app.ui.UiComponent;

/**
 * Uploads a recorded run (encoded by the play screen) to the game's server. Waits while offline.
 */
public class ReplaySaveTask extends UiComponent {

    String replay;

    public ReplaySaveTask(GameScreen game, String replay) {
        super(game);
        this.replay = replay;
    }

    @Override
    public boolean update(float delta) {
        // Returning false keeps the task queued, so it is retried every frame while offline.
        if (!game.profile.isOnline()) return false;
        game.context.uploadReplay(game.profile.deviceId, replay);
        return true;
    }
}
