/*
 * Tracks a value that starts at its max, is spent by consume and refills by regenerate at rate per
 * second, until an expiry latches it. While restarts is set it can't expire, and reset or revive
 * clears the latch.
 */
package game.entity;

import com.badlogic.gdx.Gdx;

public class Cooldown {
    private float value;
    private float maxValue;
    private float rate;
    private boolean persistent;
    private boolean restarts = true; //while set, consume() keeps the value above zero
    private boolean expired = false;
    private int expiredCause = -1;

    public Cooldown(boolean isRestartable, float max, float regenRate, boolean isPersistent) {
        maxValue = max;
        value = max;
        rate = regenRate;
        persistent = isPersistent;
        setRestarts(isRestartable);
    }

    /**
     * Returns true only on the call that first expires it. A negative amount removes twice the max, so
     * max 10 at full drops to -10.
     */
    public boolean consume(float amount, int cause) {
        // Restartable values are only nudged above zero; they never drop or expire here.
        if (restarts) {
            if (value <= 0) value = 0.01f;
            return false;
        }
        if (amount < 0) value = value - (2 * maxValue);
        else value = value - amount;
        // Later calls below zero return false, so callers react to expiry once, and the cause is
        // kept for getExpiredCause.
        if (value <= 0) {
            if (expired) return false;
            expired = true;
            expiredCause = cause;
            return true;
        }
        return false;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public float getValue() {
        return value;
    }

    public boolean isExpired() {
        return expired;
    }

    public int getExpiredCause() {
        return expiredCause;
    }

    public float getFraction() {
        // Capped at 1 but not floored, so a value pushed to -10 on max 10 gives -1.
        return Math.min(value / maxValue, 1);
    }

    public void regenerate(float dt) {
        // Expired values stay frozen until reset or revive, and regeneration clamps at maxValue.
        if (expired) return;
        value += rate * dt;
        if (value > maxValue)
            value = maxValue;
    }

    public void reset() {
        value = maxValue;
        expired = false;
        expiredCause = -1;
    }

    /**
     * percent is a fraction of max, so 0.5 on max 10 revives at 5.
     */
    public void revive(float percent) {
        if (expired) {
            expiredCause = -1;
            value = maxValue * percent;
            expired = false;
        }
        else Gdx.app.error("SampleStudioError", "Trying to revive something that is already alive.");
    }

    public void setRestarts(boolean restartable) {
        restarts = restartable;
        if (restartable && value <= 0) value = 0.01f;
    }
}
