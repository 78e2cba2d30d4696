/*
 * Builds the game object and a vsynced 1280x720 window capped at 60 frames per second in the
 * foreground, then starts the LWJGL3 application with two hooks into the game. A window listener
 * reaches the current screen when focus is lost. A custom input answers text prompts with a Swing
 * dialog. The dialog runs on its own thread and posts its result back through
 * Gdx.app.postRunnable, so listener callbacks run on the render thread.
 */
package app.game;

import javax.swing.JOptionPane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import server.GameServer;

/**
 * Starts the game in a 1280x720 window. Three arguments (level id, recorded input
 * "frame,button,pressed,...", frame count) play that replay at once.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        // An empty argument array becomes null, so the game tells a plain start from one given
        // arguments by a null check rather than by length.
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
                // Only the play screen has pauseIfPlaying; menus and other screens are left alone
                // when focus goes.
                if (screen instanceof app.endgame.GameScreen) {
                    ((app.endgame.GameScreen) screen).pauseIfPlaying();
                }
            }
        });

        // createInput is overridden so the window the backend opens gets a DialogInput instead of
        // the default input.
        new Lwjgl3Application(game, config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DialogInput(window);
            }
        };
    }

    /**
     * The desktop backend has no text prompt (it cancels at once): this input asks with a small
     * dialog and hands the answer back on the render thread.
     */
    static class DialogInput extends DefaultLwjgl3Input {
        DialogInput(Lwjgl3Window window) {
            super(window);
        }

        @Override
        public void getTextInput(final TextInputListener listener, final String title, final String text, final String hint) {
            // The dialog blocks until the user answers, so it runs on a separate thread and the
            // render loop keeps going meanwhile.
            new Thread(() -> {
                // showInputDialog returns null when the dialog is closed or cancelled; text is the
                // initial value and hint is shown as the message.
                final String answer = (String) JOptionPane.showInputDialog(null, hint, title,
                        JOptionPane.PLAIN_MESSAGE, null, null, text);
                // The callbacks are posted back to the render thread, where game state may be
                // touched; a null answer is reported as a cancel.
                Gdx.app.postRunnable(() -> {
                    if (answer == null) listener.canceled();
                    else listener.input(answer);
                });
            }, "Text prompt").start();
        }
    }
}
