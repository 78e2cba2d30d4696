package audio2;

import app.game.GameScreen;
import com.badlogic.gdx.utils.Array;

public class MusicController {

    GameScreen game;
    app.endgame.GameScreen world;
    Array<MusicCue> cues = new Array<>();

    public MusicController(GameScreen context, app.endgame.GameScreen world) {
        this.game = context;
        this.world = world;
    }

    public void add(MusicCue cue) {
        this.cues.add(cue);
    }

    /**
     * Advances every added cue once per call, all with the same frame delta.
     */
    public void update(float delta) {
        for (MusicCue cue : cues) {
            cue.update(delta);
        }
    }


}
