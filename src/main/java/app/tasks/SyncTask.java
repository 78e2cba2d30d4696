/*
 * A one-shot task that finishes on its first update whether or not the profile is online, and
 * reports the outcome to the menu through its public fields.
 */
package app.tasks;

import app.endgame.MenuScreen;
import app.game.GameScreen;
import app.ui.UiComponent;

/**
 * Sends the local progress (LevelManager.toSaveString) to the game's server and hands the progress
 * the server holds back to the menu: the keys go into syncPendingKeys before syncState becomes 2,
 * and the menu merges them. Without an answer syncState becomes 3 and the indicator hides.
 */
public class SyncTask extends UiComponent {

    MenuScreen menu;
    String saves;

    public SyncTask(GameScreen game, MenuScreen menu, String saves) {
        super(game);
        this.menu = menu;
        this.saves = saves;
    }

    @Override
    public boolean update(float delta) {
        // Being offline is treated like a failed request: no call is made and the answer is null,
        // so syncState becomes 3.
        String answer = game.profile.isOnline() ? game.context.syncProgress(game.profile.deviceId, saves) : null;
        if (answer == null) {
            menu.syncState = 3;
        } else {
            menu.syncPendingKeys = answer;
            menu.syncState = 2;
        }
        return true;
    }
}
