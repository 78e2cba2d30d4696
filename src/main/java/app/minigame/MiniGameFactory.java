/*
 * Turns the objects of the map layer "MiniGames" into mini game instances. Each object's
 * "MiniGameName" property is compared, ignoring case, against the known kinds, and "SafeBox" is
 * the only one handled here. Unmatched names are logged and left out of the returned array.
 */
package app.minigame;

import com.badlogic.gdx.Gdx;

import app.game.GameScreen;

import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;

public class MiniGameFactory {

    public static Array<MiniGameBase> createMiniGames(TiledMap map, GameScreen context, app.endgame.GameScreen scene) {
        Array<MiniGameBase> games = new Array<MiniGameBase>();

        MapLayer miniGames = map.getLayers().get("MiniGames");
        // A map without the layer yields an empty array rather than null, so the manager's loops
        // simply run over nothing.
        if(miniGames == null) return games;

        for(MapObject entry : miniGames.getObjects()) {
            MiniGameBase game = createMiniGame(context, scene, entry);
            if(game != null)
                games.add(game);
        }

        return games;
    }

    private static String readName(MapProperties map) {

        return (String)map.get("MiniGameName");
    }

    /**
     * Returns null for an unrecognised name, which createMiniGames filters out.
     */
    private static MiniGameBase createMiniGame(GameScreen context, app.endgame.GameScreen scene, MapObject descriptor) {

        String name = readName(descriptor.getProperties());

        if(name.equalsIgnoreCase("SafeBox"))
            return new SafeBoxMiniGame(context, scene, descriptor);

        Gdx.app.error("LumenfoldError", "Unkown Minigame: " + name);

        return null;
    }

}
