/*
 * While offline the task does nothing and stays queued. Once online it asks the server for
 * TOP_PLAYERS names, stores them in the profile, refreshes the menu's board if that board exists,
 * and finishes.
 */
package app.tasks;

import app.endgame.MenuScreen;
import app.game.GameScreen;
import app.ui.UiComponent;

/**
 * Queued by the menu once the profile has signed in: fetches the best players from the game's
 * server into the profile's topPlayers and refills the menu's top-players board (also queued by
 * its refresh button). Waits while offline.
 */
public class ProfileTask extends UiComponent {

    /** Rows of the top-players board. */
    public static final int TOP_PLAYERS = 10;

    public ProfileTask(GameScreen game) {
        super(game);
    }

    @Override
    public boolean update(float delta) {
        if (!game.profile.isOnline()) return false;
        String[] players = game.context.getTopPlayers(TOP_PLAYERS);
        // A null answer keeps the previous list, but the board is still refilled from that list.
        if (players != null) game.profile.topPlayers = players;
        // Only the menu has the board, and the board may not be built yet, so both are checked
        // before refilling.
        if (game.getScreen() instanceof MenuScreen && ((MenuScreen) game.getScreen()).scoreBoard != null) {
            ((MenuScreen) game.getScreen()).scoreBoard.fillNames();
        }
        return true;
    }
}
