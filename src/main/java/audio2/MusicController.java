package audio2;

import app.game.GameScreen;
import f0.a_2;

public class MusicController {

    GameScreen game;
    app.endgame.GameScreen world;
    a_2<MusicCue> cues = new a_2<>();

    public MusicController(GameScreen context, app.endgame.GameScreen world) {
        this.game = context;
        this.world = world;
    }

    public void add(MusicCue cue) {
        this.cues.a(cue);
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
