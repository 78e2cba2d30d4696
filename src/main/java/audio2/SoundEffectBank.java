/*
 * Loads one pool per ship sound type at construction and passes play, gain refresh, loop stopping,
 * per-frame update and disposal on to those pools. Only the eight types registered in loadEffects
 * can be played.
 */
package audio2;

import app.game.GameScreen;
import app.game.PlaybackMode;
import app.game.ShipSoundType;

import java.util.HashMap;

public class SoundEffectBank {

    GameScreen game;
    public HashMap<ShipSoundType, SoundEffectPool> effects = null;

    public SoundEffectBank(GameScreen context) {
        this.game = context;
        this.effects = new HashMap<>();
        loadEffects();
    }

    public void dispose() {
        for (SoundEffectPool sfx : effects.values()) {
            sfx.dispose();
        }
        effects.clear();
    }

    /**
     * Arguments are the file name, voice count, cooldown, base volume and the distanceFalloff
     * value, which each pool uses as how long a non-looping voice stays busy. Voice count caps
     * simultaneous instances: CHECKPOINT_REACHED has one voice, so whether a second play goes
     * ahead while it is busy depends on the playback mode.
     */
    public void loadEffects() {
        effects.put(ShipSoundType.LASER_FIRE_1x,
                new SoundEffectPool("LaserFire1x.wav", 5, 0.1f, 0.2f, 0.28f, game));
        effects.put(ShipSoundType.LASER_FIRE_2x,
                new SoundEffectPool("LaserFire2x.wav", 5, 0.1f, 0.2f, 0.28f, game));
        effects.put(ShipSoundType.LASER_FIRE_3x,
                new SoundEffectPool("LaserFire3x.wav", 5, 0.1f, 0.2f, 0.28f, game));
        effects.put(ShipSoundType.LASER_FIRE_4x,
                new SoundEffectPool("LaserFire4x.wav", 5, 0.1f, 0.2f, 0.28f, game));
        effects.put(ShipSoundType.LASER_EXPLOSION,
                new SoundEffectPool("LaserExplosion.ogg", 5, 0.1f, 0.1f, 1.2f, game));
        effects.put(ShipSoundType.TARGET_LOCKED,
                new SoundEffectPool("TargetLocked.wav", 3, 0.1f, 1.0f, 0.7f, game));
        effects.put(ShipSoundType.CHECKPOINT_REACHED,
                new SoundEffectPool("CheckpointReached.wav", 1, 0.1f, 1.0f, 1.0f, game));
        effects.put(ShipSoundType.EMERGENCY_RECOVER_START,
                new SoundEffectPool("Interactions_Robotic_Shutoff_02.wav", 2, 0.1f, 0.7f, 1.7f, game));
    }

    public long play(ShipSoundType type, boolean looping, PlaybackMode playbackMode, float distanceSquared, float distanceMeters) {
        return effects.get(type).play(looping, playbackMode, distanceSquared, distanceMeters);
    }

    /**
     * Recomputes every voice's gain from the profile's effects volume, so a settings change
     * reaches sounds already playing.
     */
    public void updateAllGains() {
        for (SoundEffectPool sfx : effects.values()) {
            sfx.updateAllGains();
        }
    }

    public void stopLooping() {
        for (SoundEffectPool sfx : effects.values()) {
            sfx.stopLooping();
        }
    }

    public void update(float delta) {
        for (SoundEffectPool sfx : effects.values()) {
            sfx.update(delta);
        }
    }
}
