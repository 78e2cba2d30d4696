/*
 * Plays a music track while the player is within a checkpoint range, through a tracker that
 * reports entering and leaving. Each frame the tracker's report restarts the start or stop timer.
 * A fired timer starts or stops the track through the shared music player. While the track plays,
 * positional cues scale its duck gain by the camera's distance from the emitter.
 */
package audio2;

import app.game.CountdownTimer;
import app.game.GameScreen;
import app.game.PositionalAudioData;
import app.game.RestartMode;
import app.game.StartMode;
import app.game.StopMode;
import input.TouchTracker;
import com.badlogic.gdx.utils.Align;

public class MusicCue {

    GameScreen game;
    app.endgame.GameScreen screen;
    PositionalAudioData definition;
    MusicTrack track;
    /**
     * True from the frame the start timer fires until the stop timer fires; updateVolume only
     * touches the track while it is set.
     */
    boolean playing = false;
    CountdownTimer startTimer;
    CountdownTimer stopTimer;
    StartMode startMode;
    StopMode stopMode;
    TouchTracker touchTracker;
    app.game.MusicTrack musicType;

    public MusicCue(GameScreen context, app.endgame.GameScreen screen, PositionalAudioData definition) {
        this.game = context;
        this.screen = screen;
        this.definition = definition;
        this.startTimer = new CountdownTimer();
        this.stopTimer = new CountdownTimer();
        setup();
    }

    private void setup() {
        this.touchTracker = new TouchTracker(game, screen);
        this.touchTracker.setRange(definition.checkpointStart, definition.checkpointEnd);
        // The cue starts silent, so reaching its range reports an entry and starts it.
        this.touchTracker.enabled = false;
        // valueOf throws IllegalArgumentException when audioName matches no constant, so such a
        // cue fails while it is being built.
        this.musicType = app.game.MusicTrack.valueOf(this.definition.audioName);
        this.startMode = this.definition.startWithFade ? StartMode.START_WITH_FADE : StartMode.START_INSTANTLY;
        this.stopMode = this.definition.stopWithFade ? StopMode.FADE_OUT : StopMode.INSTANT;
    }

    private void applyTimers(float delta) {
        if (this.startTimer.update(delta)) {
            // paused is passed as true, so the track's volume is multiplied by the duck gain set
            // in updateVolume; CONTINUE_PLAYING lets a track that is already running fade back to
            // full rather than restart.
            track = game.audioDirector.music.play(
                    musicType,
                    this.startMode,
                    RestartMode.CONTINUE_PLAYING,
                    this.definition.volume,
                    this.definition.loops,
                    true
            );
            playing = true;
        }
        if (this.stopTimer.update(delta)) {
            game.audioDirector.music.stop(musicType, stopMode);
            playing = false;
        }
    }

    private void updateTracker(float delta) {
        int status = this.touchTracker.getAction(delta);
        // 1 schedules the start of the cue, 2 schedules its stop
        switch (status) {
            case 1:
                this.startTimer.restart(definition.startDelay, true);
                // Cancels a stop still pending from an earlier exit so it cannot silence the cue.
                this.stopTimer.stop();
                break;
            case 2:
                this.stopTimer.restart(definition.stopDelay, true);
                this.startTimer.stop();
                break;
        }
    }

    private void updateVolume() {
        if (playing && track != null) {
            if (definition.positionalAudio) {
                if (definition.emitterHandle != null) {
                    definition.center.x = definition.emitterHandle.getX(Align.center);
                    definition.center.y = definition.emitterHandle.getY(Align.center);
                }
                // Straight-line distance between the camera and the emitter centre, with the
                // centre refreshed from the handle when one is set.
                float distance = (float) Math.sqrt(
                        Math.pow(screen.camera.position.x - definition.center.x, 2)
                                + Math.pow(screen.camera.position.y - definition.center.y, 2)
                );
                float duckMod = 1;
                // Full volume up to fullVolumeDistance, then a linear drop to zero over
                // fadeOutDistance: with 100 and 50, a distance of 120 gives overflow 20,
                // multiplier 30 and duck 0.6, and a distance of 150 or more gives 0.
                if (distance > definition.fullVolumeDistance) {
                    float overflow = (distance - definition.fullVolumeDistance);
                    float multiplier = Math.max(0, definition.fadeOutDistance - overflow);
                    duckMod = multiplier / definition.fadeOutDistance;
                }
                track.setDuck(duckMod);
            }
        }
    }

    public void update(float delta) {
        // The tracker first, so a timer restarted this frame also ticks this frame; volume last, so a
        // new track is ducked at once.
        updateTracker(delta);
        applyTimers(delta);
        updateVolume();
    }
}
