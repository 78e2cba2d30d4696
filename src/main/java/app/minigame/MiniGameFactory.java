package app.minigame;

import core.EffectLibrary;

import app.game.GameContext;

import util.ObjectList;

import config.Config;
import config.ConfigEntry;
import config.ConfigNode;
import config.PropertyMap;

public class MiniGameFactory {

    public static ObjectList<MiniGameBase> createMiniGames(Config config, GameContext context, app.endgame.GameScene scene) {
        ObjectList<MiniGameBase> games = new ObjectList<MiniGameBase>();

        ConfigNode miniGames = config.getNodes().get("MiniGames");
        // No MiniGames node yields an empty list, not null.
        if(miniGames == null) return games;

        for(ConfigEntry entry : miniGames.getEntries()) {
            MiniGameBase game = createMiniGame(context, scene, entry);
            // Unknown names have already been logged and are dropped, so the list holds only games
            // that were built.
            if(game != null)
                games.add(game);
        }

        return games;
    }

    private static String readName(PropertyMap map) {

        return (String)map.get("MiniGameName");
    }

    private static MiniGameBase createMiniGame(GameContext context, app.endgame.GameScene scene, ConfigEntry descriptor) {

        String name = readName(descriptor.getProperties());

        // Matching ignores case, so "safebox" builds a SafeBoxMiniGame too.
        if(name.equalsIgnoreCase("SafeBox"))
            return new SafeBoxMiniGame(context, scene, descriptor);

        EffectLibrary.logger.error("LumenfoldError", "Unkown Minigame: " + name);

        return null;
    }

}
