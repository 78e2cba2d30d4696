/*
 * Owns the mini games built from the map by MiniGameFactory and reaches them by name. loadGame and
 * startMiniGame look a game up by case-insensitive name; startMiniGame loads it first if needed
 * and refuses while currentGame is set. update and draw are forwarded to every game, not only the
 * current one, so each game must cope with frames that arrive before it is loaded or started.
 */
package app.minigame;

import com.badlogic.gdx.Gdx;

import app.game.GameScreen;

import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.graphics.g2d.Batch;

import com.badlogic.gdx.maps.tiled.TiledMap;

public class MiniGameManager {

    GameScreen context = null;
    app.endgame.GameScreen scene = null;

    public MiniGameBase currentGame = null;
    public Array<MiniGameBase> miniGames = null;

    public MiniGameManager(GameScreen context, app.endgame.GameScreen scene, TiledMap map) {
        this.context = context;
        this.scene = scene;

        miniGames = MiniGameFactory.createMiniGames(map, context, scene);
    }

    /**
     * Linear scan in array order, so if two games share a name only the first can ever be found.
     */
    private MiniGameBase findByName(String name) {

        for(MiniGameBase game : miniGames) {
            if(game.name.equalsIgnoreCase(name))
                return game;
        }

        Gdx.app.error("LumenfoldError", "MiniGameManager.FindByName() -> Unkown Minigame: " + name);
        return null;
    }

    public void draw(Batch batch, float delta) {

        for(MiniGameBase game : miniGames)
            game.draw(batch, delta);
    }

    public void loadGame(String name) {

        MiniGameBase game = findByName(name);
        // An unknown name has been logged by findByName.
        if(game == null) return;
        game.load();
    }

    public void startMiniGame(String name) {

        if(currentGame != null) {
            Gdx.app.error("LumenfoldError", "MiniGameManager.StartMiniGame() -> There is already a game in progress, end it first: " + currentGame.name);
            return;
        }

        MiniGameBase game = findByName(name);
        if(game == null) return;

        // start() relies on state built in onLoad(); SafeBoxMiniGame's timer, for example, only
        // exists after loading.
        if(game.needsLoad) {
            Gdx.app.error("LumenfoldError", "MiniGameManager.StartMiniGame() -> Game was not loaded, loading before start.");
            game.load();
        }

        game.start();

        // Set only after start() returns, so a start that throws leaves no game marked as in
        // progress.
        currentGame = game;
    }

    public void update(float delta) {

        // Every game is updated each frame whether started or not; SafeBoxMiniGame returns early
        // while needsLoad is true.
        for(MiniGameBase game : miniGames)
            game.update(delta);
    }
}
