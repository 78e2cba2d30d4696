/*
 * Wraps one libGDX Music object in a state machine of STOPPED, PLAYING, FADING_IN and FADING_OUT.
 * play and stopWith pick a state and set a fade target through fadeTo. update, called every frame,
 * moves fadeLevel along a countdown timer and recomputes the output volume. That volume is the
 * product of the profile volume, the per-type base volume, the caller's gain, the fade level and,
 * when paused is set, the duck gain.
 */
package audio2;

import app.game.CountdownTimer;
import app.game.GameScreen;
import app.game.MusicState;
import app.game.RestartMode;
import app.game.StartMode;
import app.game.StopMode;
import com.badlogic.gdx.audio.Music;

public class MusicTrack {

    GameScreen game = null;
    public app.game.MusicTrack type;
    private MusicState state = MusicState.STOPPED;
    public boolean paused = false;
    public StartMode fadeMode = StartMode.START_WITH_FADE;
    public RestartMode restartMode = RestartMode.RESTART_INSTANTLY;
    public float volume = 1;
    /**
     * Fade multiplier between 0 and 1, moved toward fadeTarget by updateFade.
     */
    private float fadeLevel = 1;
    public float gainMod = 1;
    public float duckGain = 1;
    private float baseVolume;
    private float targetGain = 1;
    private float fadeStart = 0;
    private float fadeTarget = 1;
    private float fadeDelta = 0;
    private CountdownTimer fadeTimer;
    private CountdownTimer idleTimer;
    public Music sound;

    public MusicTrack(app.game.MusicTrack type, Music sound, float baseVolume, GameScreen context) {
        this.game = context;
        this.sound = sound;
        this.type = type;
        this.baseVolume = baseVolume;
        this.fadeTimer = new CountdownTimer();
        this.idleTimer = new CountdownTimer();
        idleTimer.restart(10, false);
    }

    /**
     * Example: musicVolume 0.8, the VICTORY base of 0.45, gainMod 1 and fadeLevel 0.5 give 0.18,
     * and a result at or below 0.001 becomes 0. The sound is only touched when the value changed
     * or force is set.
     */
    private void applyVolume(boolean force) {
        float old = volume;
        // ENGINE_HUM follows the effects volume setting; every other type follows the music
        // volume.
        if (type == app.game.MusicTrack.ENGINE_HUM) {
            volume = game.profile.sfxVolume * baseVolume * gainMod * fadeLevel;
        } else {
            volume = game.profile.musicVolume * baseVolume * gainMod * fadeLevel;
        }
        if (paused) volume = volume * duckGain;
        volume = volume > 0.001f ? volume : 0;
        if (old != volume || force) {
            this.sound.setVolume(volume);
        }
    }

    private void updateFade(float delta) {
        boolean done = fadeTimer.update(delta);
        float timerRemaining = Math.max(fadeTimer.getRemaining(), 0);
        if (state == MusicState.FADING_IN) {
            if (done) {
                fadeLevel = fadeTarget;
                state = MusicState.PLAYING;
            } else {
                // The level moves by how far the fade timer has run: a fade from 0.25 to 1 has
                // fadeDelta 0.75, and with 0.5 remaining the level is 0.25 + 0.25 = 0.5.
                float progress = fadeDelta - timerRemaining;
                fadeLevel = fadeStart + progress;
            }
        } else if (state == MusicState.FADING_OUT) {
            if (done) {
                // Only a fade to exactly zero stops the sound; a downward fade to any other level
                // settles in PLAYING.
                if (fadeTarget == 0.0f) {
                    this.sound.stop();
                    state = MusicState.STOPPED;
                } else {
                    fadeLevel = fadeTarget;
                    state = MusicState.PLAYING;
                }
            } else {
                float progress = fadeDelta - timerRemaining;
                fadeLevel = fadeStart - progress;
            }
        }
    }

    /**
     * Catches a non-looping sound that ended by itself, so the next play starts it again instead
     * of only fading a silent track; paused is cleared along with it.
     */
    public void syncStopped() {
        if (this.state != MusicState.STOPPED) {
            if (this.sound.isPlaying() == false) {
                this.state = MusicState.STOPPED;
                this.setPaused(false);
            }
        }
    }

    public void release() {
        if (sound != null) {
            if (sound.isPlaying()) sound.stop();
            sound.dispose();
            sound = null;
        }
    }

    /**
     * The fade timer runs for the size of the level gap, so every fade moves at the same rate. A
     * target equal to the current level counts as FADING_OUT with a zero gap.
     */
    public void fadeTo(float value) {
        fadeStart = fadeLevel;
        if (value > fadeLevel) {
            state = MusicState.FADING_IN;
        } else {
            state = MusicState.FADING_OUT;
        }
        fadeTarget = value;
        fadeDelta = Math.abs(fadeTarget - fadeStart);
        fadeTimer.restart(fadeDelta, true);
    }

    public void play(StartMode fadeMode, RestartMode restartMode, float volume, boolean loops) {
        this.fadeMode = fadeMode;
        this.restartMode = restartMode;
        this.gainMod = volume;
        // syncStopped clears paused, so the caller's paused flag is kept for the gain pushed below.
        boolean paused = this.paused;
        syncStopped();
        switch (state) {
            case STOPPED:
                if (fadeMode == StartMode.START_INSTANTLY) {
                    state = MusicState.PLAYING;
                    fadeTarget = 1;
                    fadeLevel = 1;
                    this.sound.setVolume(baseVolume * fadeTarget);
                    this.sound.play();
                } else if (fadeMode == StartMode.START_WITH_FADE) {
                    fadeStart = 0;
                    fadeLevel = 0;
                    this.fadeTo(1);
                    this.sound.setVolume(fadeStart);
                    this.sound.play();
                }
                break;
            case FADING_IN:
            case FADING_OUT:
            case PLAYING:
                if (restartMode == RestartMode.CONTINUE_PLAYING) {
                    // A running track is not restarted; it fades back to full from its current
                    // fade level, which also cancels a fade-out in progress.
                    this.fadeTo(1);
                } else if (restartMode == RestartMode.RESTART_INSTANTLY) {
                    // After the instant stop the state is STOPPED, so the recursive call takes the
                    // STOPPED branch and does not recurse again.
                    stopWith(StopMode.INSTANT);
                    play(fadeMode, restartMode, volume, loops);
                }
                break;
        }
        // Restores the caller's paused flag, which syncStopped or the instant stop may have
        // cleared, before the forced volume push.
        setPaused(paused);
        applyVolume(true);
        this.sound.setLooping(loops);
    }

    public void setPaused(boolean value) {
        paused = value;
    }

    public void setDuck(float value) {
        duckGain = value;
    }

    public void setVolume(float value) {
        gainMod = value;
        applyVolume(true);
    }

    public void stopWith(StopMode stopMode) {
        syncStopped();
        if (state != MusicState.STOPPED) {
            switch (stopMode) {
                case INSTANT:
                    this.sound.stop();
                    state = MusicState.STOPPED;
                    fadeTarget = 0.0f;
                    this.setPaused(false);
                    break;
                case FADE_OUT:
                    this.fadeTo(0.0f);
                    break;
            }
        }
    }

    public void update(float delta) {

        if (state != MusicState.STOPPED) {
            // When the idle timer fires, syncStopped() is tried; updating ends only if that leaves the
            // track stopped.
            if (idleTimer.update(delta)) {
                syncStopped();
                if (state == MusicState.STOPPED) {
                    return; // no further updates once stopped
                }
            }
            boolean updatingVolume = (state == MusicState.FADING_IN || state == MusicState.FADING_OUT);
            if (updatingVolume) {
                updateFade(delta);
            }
            applyVolume(updatingVolume);
        }
    }
}
