/*
 * Keeps one lazily loaded MusicTrack per track type and routes play, stop and volume requests to
 * it by type. A track is built the first time play asks for it and is then reused, so its fade
 * state carries across calls. stop and setVolume never load a track and do nothing for a type not
 * yet played. update ticks every cached track each frame, which is what advances their fades.
 */
package audio2;

import app.game.GameScreen;
import app.game.RestartMode;
import app.game.StartMode;
import app.game.StopMode;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import java.util.HashMap;

public class MusicPlayer {

    GameScreen context;
    /**
     * Cache of loaded tracks; entries stay until dispose clears the map.
     */
    private HashMap<app.game.MusicTrack, MusicTrack> tracks = null;

    public MusicPlayer(GameScreen context) {
        this.context = context;
        this.tracks = new HashMap<>();
    }

    /**
     * With orCreate false this is a pure lookup that returns null for an unloaded type; with true
     * it loads the file for the type and caches the result.
     */
    private MusicTrack getTrack(app.game.MusicTrack type, boolean orCreate) {
        MusicTrack track = this.tracks.get(type);
        if (track == null && orCreate) {
            Music sound;

            // Per-type scale applied on top of the profile volume; VICTORY and ENGINE_HUM are
            // turned down, and every other type plays at 1.
            float baseVolume = 1;

            switch (type) {
                case MAIN_MENU_THEME:
                    sound = Gdx.audio.newMusic(
                            Gdx.files.internal("data/audio/music/" + "TheDescentTrimmedAmplified.ogg")
                    );
                    break;
                case PLAYING_THEME_1:
                    sound = Gdx.audio.newMusic(
                            Gdx.files.internal("data/audio/music/" + "SpaceMachineA.ogg")
                    );
                    break;
                case VICTORY:
                    sound = Gdx.audio.newMusic(
                            Gdx.files.internal("data/audio/music/" + "TakeAChance.mp3")
                    );
                    baseVolume = 0.45f;
                    break;
                case ENGINE_HUM:
                    sound = Gdx.audio.newMusic(
                            Gdx.files.internal("data/audio/music/" + "EngineHum.ogg")
                    );
                    baseVolume = 0.6f;
                    break;
                case TEST_MUSIC:
                    sound = Gdx.audio.newMusic(
                            Gdx.files.internal("data/audio/music/" + "TestMusicFile.ogg")
                    );
                    break;
                case LASER_FIRE_1x:
                    sound = Gdx.audio.newMusic(
                            Gdx.files.internal("data/audio/sound/" + "LaserFire1x.wav")
                    );
                    break;
                case LASER_FIRE_2x:
                    sound = Gdx.audio.newMusic(
                            Gdx.files.internal("data/audio/sound/" + "LaserFire2x.wav")
                    );
                    break;
                case LASER_FIRE_3x:
                    sound = Gdx.audio.newMusic(
                            Gdx.files.internal("data/audio/sound/" + "LaserFire3x.wav")
                    );
                    break;
                case LASER_FIRE_4x:
                    sound = Gdx.audio.newMusic(
                            Gdx.files.internal("data/audio/sound/" + "LaserFire4x.wav")
                    );
                    break;
                case MULTIPLE_FANS:
                    sound = Gdx.audio.newMusic(
                            Gdx.files.internal("data/audio/music/" + "MultipleFans.ogg")
                    );
                    break;
                case LARGE_FAN_1500MS:
                    sound = Gdx.audio.newMusic(
                            Gdx.files.internal("data/audio/music/" + "LargeFan1500ms.ogg")
                    );
                    break;
                default:
                    // An unlisted type is logged, and a track is still built and cached around a
                    // null sound.
                    Gdx.app.error("ExampleStudioError", "No filename defined for MusicType '" + type + "'.");
                    sound = null;
            }

            track = new MusicTrack(type, sound, baseVolume, context);
            tracks.put(type, track);
        }
        return track;
    }

    /**
     * Releasing frees each Music object; clearing the map means a later play loads the file again.
     */
    public void dispose() {
        for (MusicTrack track : tracks.values()) {
            if (track != null) track.release();
        }
        tracks.clear();
    }

    /**
     * The paused flag is set before play because MusicTrack.play keeps it across its own stop
     * check and uses it to decide whether the duck gain applies.
     */
    public MusicTrack play(app.game.MusicTrack musicType, StartMode fadeMode, RestartMode restartMode, float volumeModifier, boolean repeats, boolean paused) {
        MusicTrack track = getTrack(musicType, true);
        track.setPaused(paused);
        track.play(fadeMode, restartMode, volumeModifier, repeats);
        return track;
    }

    public void setVolume(app.game.MusicTrack musicType, float volumeMod) {
        MusicTrack track = getTrack(musicType, false);
        if (track != null) {
            track.setVolume(volumeMod);
        }
    }

    /**
     * Each cached track is asked to stop whatever its state; tracks already stopped ignore the
     * call.
     */
    public void stopAll(StopMode stopMode) {
        for (MusicTrack track : tracks.values()) {
            track.stopWith(stopMode);
        }
    }

    public void stop(app.game.MusicTrack musicType, StopMode stopMode) {
        MusicTrack track = getTrack(musicType, false);
        if (track != null) {
            track.stopWith(stopMode);
        }
    }

    /**
     * Stopped tracks are ticked too; MusicTrack.update returns at once for them.
     */
    public void update(float delta) {
        for (MusicTrack track : tracks.values()) {
            track.update(delta);
        }
    }

}
