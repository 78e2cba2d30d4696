package app.game;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import server.GameServer;

/**
 * Starts the game in a 1280x720 window. Three arguments (level id, recorded input
 * "frame,button,pressed,...", frame count) play that replay at once.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        final GameScreen game = new GameScreen(new DesktopContext(new GameServer()),
                args.length == 0 ? null : args);

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Physics lander game");
        config.setWindowedMode(1280, 720);
        config.useVsync(true);
        config.setForegroundFPS(60);
        // A running level pauses itself when the window loses focus.
        config.setWindowListener(new Lwjgl3WindowAdapter() {
            @Override
            public void focusLost() {
                Screen screen = game.getScreen();
                if (screen instanceof app.endgame.GameScreen) {
                    ((app.endgame.GameScreen) screen).pauseIfPlaying();
                }
            }
        });

        new Lwjgl3Application(game, config);
    }
}
