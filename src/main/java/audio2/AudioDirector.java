/*
 * Owns one sound-effect bank and one music player for a game screen, ticks both each frame, and
 * swaps the music when the screen number changes.
 */
package audio2;

import app.game.GameScreen;
import app.game.MusicTrack;
import app.game.RestartMode;
import app.game.StartMode;
import app.game.StopMode;

public class AudioDirector {
    GameScreen game;
    public SoundEffectBank sfx;
    public MusicPlayer music;

    public AudioDirector(GameScreen context) {
        this.game = context;
        sfx = new SoundEffectBank(game);
        music = new MusicPlayer(game);
    }

    /**
     * Both fields are nulled after disposal, so update skips them afterwards and a second dispose
     * does nothing.
     */
    public void dispose() {
        if (sfx != null) {
            sfx.dispose();
            sfx = null;
        }
        if (music != null) {
            music.dispose();
            music = null;
        }
    }

    /**
     * Stops run before starts, so a theme that stopAll has set fading out, and that is then asked
     * to play again with CONTINUE_PLAYING, fades back up from its current level instead of
     * restarting.
     */
    public void onScreenChanged(int oldScreen, int newScreen) {
        if (oldScreen == 3 || oldScreen == 2) {
            sfx.stopLooping();
            music.stopAll(StopMode.FADE_OUT);
        }
        if (newScreen == 2) {
            music.play(MusicTrack.MAIN_MENU_THEME, StartMode.START_WITH_FADE, RestartMode.CONTINUE_PLAYING, 1, true, false);
        }
        if (newScreen == 3) {
            music.play(MusicTrack.PLAYING_THEME_1, StartMode.START_WITH_FADE, RestartMode.CONTINUE_PLAYING, 1, true, false);
        }
    }

    public void update(float delta) {
        if (sfx != null) sfx.update(delta);
        if (music != null) music.update(delta);
    }
}
