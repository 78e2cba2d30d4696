/*
 * Keeps the save string until the profile is online, uploads it with the device id in a single
 * update and then finishes. While offline it stays queued and retries every frame.
 */
package notices;

import app.game.GameScreen;
import app.ui.UiComponent;

/**
 * Uploads a level's progress save ("levelId;bits;bestFuel", LevelManager.encodeSave) to the
 * game's server once the level has written it. Waits while offline.
 */
public class SaveNotice extends UiComponent {

    String save;

    public SaveNotice(GameScreen game, String save) {
        super(game);
        this.save = save;
    }

    @Override
    public boolean update(float delta) {
        if (!game.profile.isOnline()) return false;
        game.context.uploadSave(game.profile.deviceId, save);
        return true;
    }
}
