/*
 * Bookkeeping for one playing instance of a pooled sound: its id, its play order and, for
 * non-looping plays, a countdown after which the slot frees itself.
 */
package audio2;

import app.game.GameScreen;

public class SoundEffectVoice {
    GameScreen game = null;
    public long id = Integer.MIN_VALUE;
    public boolean looping;
    private float remaining;
    public int order = 0;
    public boolean active = false;
    public float distanceVolume = 1;
    public float rolloff = 1;
    public float gain = 1;

    public void reset() {
        id = Integer.MIN_VALUE;
        looping = false;
        remaining = -999;
        order = 0;
        active = false;
    }

    public void activate(long id, boolean loops, float duration, int order) {
        this.id = id;
        this.looping = loops;
        this.remaining = duration;
        this.order = order;
        this.active = true;
    }

    public void tick(float delta) {
        // Looping voices never time out here; they stay active until reset is called from outside.
        if (this.active && !looping) {
            remaining -= delta;
            if (remaining <= 0) {
                reset();
            }
        }
    }
}
