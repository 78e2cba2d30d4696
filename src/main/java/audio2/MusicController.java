package audio2;

import app.endgame.WorldView;
import app.game.GameScreen;
import f0.a_2;

public class MusicController {

    GameScreen game;
    WorldView world;
    a_2<MusicCue> cues = new a_2<>();

    public MusicController(GameScreen context, WorldView world) {
        this.game = context;
        this.world = world;
    }

    public void addCue(MusicCue cue) {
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
