/*
 * Collects music cues and ticks each one per frame in the order they were added; the list only
 * grows.
 */
package audio2;

import app.game.GameScreen;
import com.badlogic.gdx.utils.Array;

public class MusicController {

    GameScreen game;
    app.endgame.GameScreen screen;
    Array<MusicCue> cues = new Array<>();

    public MusicController(GameScreen context, app.endgame.GameScreen screen) {
        this.game = context;
        this.screen = screen;
    }

    public void add(MusicCue cue) {
        this.cues.add(cue);
    }

    public void update(float delta) {
        for (MusicCue cue : cues) {
            cue.update(delta);
        }
    }


}
