package app.tasks;

import app.game.GameScreen;
import app.ui.UiComponent;

/**
 * Queued by the menu once the profile has signed in: fetches the best players from the game's
 * server into the profile's topPlayers, which the top-players board shows. Waits while offline.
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
        String[] players = game.game.getTopPlayers(TOP_PLAYERS);
        if (players != null) game.profile.topPlayers = players;
        return true;
    }
}
