/*
 * Plays one libGDX Sound through a fixed number of voice slots, with a cooldown between plays and
 * distance-based gain. play refuses during the cooldown, picks a slot with findVoice, computes the
 * gain, starts or loops the sound and records the instance id in the slot. update counts the
 * cooldown down and ages the slots so that finished ones free up.
 */
package audio2;

import app.game.GameScreen;
import app.game.PlaybackMode;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.audio.Sound;

public class SoundEffectPool {

    public Array<SoundEffectVoice> voices;
    public Sound sound;
    GameScreen game;
    String fileName;
    int voiceCount;
    float cooldownTime = 0;
    float baseVolume;
    float distanceFalloff;
    float cooldown = 0;
    /**
     * Goes up by one on each successful play and becomes the voice's order, so a lower order means
     * an older play.
     */
    int playCount = 0;
    float minGain = 0.001f;

    public SoundEffectPool(String soundName, int voiceCount, float cooldown, float baseVolume, float distanceFalloff, GameScreen context) {
        this.game = context;
        voices = new Array<>();
        for (int i = 0; i < voiceCount; i++) {
            voices.add(new SoundEffectVoice());
        }
        this.fileName = soundName;
        this.sound = Gdx.audio.newSound(
                Gdx.files.internal("data/audio/sound/" + soundName)
        );
        this.voiceCount = voiceCount;
        this.cooldownTime = cooldown;
        this.baseVolume = baseVolume;
        this.distanceFalloff = distanceFalloff;
    }

    /**
     * Any idle voice wins at once. Otherwise SoftForcePlay takes the oldest non-looping voice and
     * HardForcePlay the oldest voice of any kind; any other mode, or SoftForcePlay with only loops
     * busy, gives null. Example: busy voices with orders 3, 5 and 7 yield the one with order 3.
     */
    private SoundEffectVoice findVoice(PlaybackMode playbackMode) {
        SoundEffectVoice result = null;
        int leastRecent = Integer.MAX_VALUE;
        for (SoundEffectVoice voice : voices) {
            if (voice.active == false) {
                return voice;
            }
            if (playbackMode == PlaybackMode.SoftForcePlay && !voice.looping && voice.order < leastRecent) {
                result = voice;
                leastRecent = voice.order;
            } else if (playbackMode == PlaybackMode.HardForcePlay && voice.order < leastRecent) {
                result = voice;
                leastRecent = voice.order;
            }
        }
        return result;
    }

    /**
     * With sfxVolume 1, baseVolume 0.2, distanceVolume 1 and rolloff 0.8 the gain is 0.16;
     * anything at or below minGain is silenced.
     */
    private void updateGain(SoundEffectVoice voice) {
        float targetGain = game.profile.sfxVolume * baseVolume * voice.distanceVolume * voice.rolloff;
        voice.gain = targetGain > minGain ? targetGain : 0;
    }

    public void dispose() {
        this.stopSound();
        if (this.sound != null) {
            this.sound.dispose();
            voices.clear();
            this.sound = null;
        }
    }

    public long play(boolean looping, PlaybackMode playbackMode, float distanceSquared, float distanceMeters) {
        // With a cooldown of 0.1, a second call within 0.1 of the first returns -1 without taking
        // a voice.
        if (this.cooldown > 0) return -1;
        SoundEffectVoice voice = findVoice(playbackMode);
        if (voice == null) {
            Gdx.app.debug("ExampleStudioDebug", "Cannot play sound effect '" + this.fileName + "'. No usable SoundEffectItems found.");
            return -1;
        }
        // A forced play takes over a busy voice; its sound stops first, or a loop could not be
        // stopped any more.
        if (voice.active) this.sound.stop(voice.id);
        voice.distanceVolume = distanceMeters;
        // Linear rolloff to zero at 1250 units: a distance of 250 gives 1000 / 1250 = 0.8, and a
        // distance of 1250 or more gives 0.
        voice.rolloff = Math.max(0, 1250 - (float) Math.sqrt(distanceSquared)) / 1250;
        updateGain(voice);

        long id = -1;
        if (looping) {
            id = this.sound.loop(voice.gain);
        } else {
            id = this.sound.play(voice.gain);
        }
        voice.activate(id, looping, distanceFalloff, ++playCount);
        this.cooldown = this.cooldownTime;
        return id;
    }

    public void updateAllGains() {
        for (SoundEffectVoice voice : voices) {
            updateGain(voice);
            // Sounds already playing take the new gain too.
            if (voice.active && sound != null) {
                sound.setVolume(voice.id, voice.gain);
            }
        }
    }

    public void stopLooping() {
        if (sound != null) {
            for (SoundEffectVoice voice : voices) {
                if (voice.active && voice.looping) {
                    sound.stop(voice.id);
                    voice.reset();
                }
            }
        }
    }

    public void stopSound() {
        if (this.sound != null) {
            this.sound.stop();
        }
    }

    public void update(float delta) {
        // The cooldown keeps falling below zero between plays; play only tests whether it is above
        // zero.
        this.cooldown -= delta;
        for (SoundEffectVoice voice : voices) {
            voice.tick(delta);
        }
    }
}
