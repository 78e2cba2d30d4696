package app.game;

/**
 * A countdown timer
 */
public class CountdownTimer {

    /**
     * remaining counts down from duration. update reports true once per expiry.
     */
    boolean running = false;
    float remaining;
    float duration;
    boolean oneShot = false;

    /**
     * Creates a new timer
     */
    public CountdownTimer() {

        duration = 5f;
        remaining = duration;
    }

    /**
     * Creates a new timer
     * @param duration Duration of the timer
     */
    public CountdownTimer(float duration) {
        this.duration = duration;
        this.remaining = duration;
    }

    /**
     * Adds time to a running timer
     * @param time Time to add
     */
    public void addTime(float time) {
        // Works on a stopped timer too. There is no cap, so remaining can exceed duration and
        // progress can exceed 100.
        remaining = remaining + time;
    }

    /**
     * Gets the duration of the timer
     * @return float
     */
    public float getDuration() {
        return this.duration;
    }

    /**
     * Gets the remaining time as a percentage of the duration
     * @return float
     */
    public float getProgressPercent() {
        // Zero duration returns 0 to avoid dividing by zero. Negative remaining counts as 0, e.g.
        // 2.5 left of 10 gives 25.
        if(duration == 0f) return 0f;
        float progress = Math.max(0f, remaining);

        return (progress / duration) * 100f;
    }

    /**
     * Gets the elapsed time
     * @return float
     */
    public float getElapsed() {
        // After stop(), remaining is -1, so elapsed is duration + 1.
        return duration - remaining;
    }

    /**
     * Gets the time left
     * @return float
     */
    public float getRemaining() {
        return remaining;
    }

    /**
     * Gets a flag indicating if the timer is running or not
     * @return boolean
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Sets the duration of the timer
     * @param newDuration New duration
     */
    public void setDuration(float newDuration) {
        // remaining is unchanged until reset or restart.
        this.duration = newDuration;
    }

    /**
     * Restarts the timer (sets the duration before reset)
     * @param newDuration New duration of the timer
     * @param oneShot Whether the timer stops once finished (otherwise it starts over)
     */
    public void restart(float newDuration, boolean oneShot) {
        this.duration = newDuration;
        reset(oneShot);
    }

    /**
     * Starts the timer
     * @param duration Duration of the timer
     * @param oneShot Whether the timer stops once finished (otherwise it starts over)
     * @param resetValue Whether the value must be reset (timer starts empty if true)
     */
    public void start(float duration, boolean oneShot, boolean resetValue) {
        this.duration = duration;
        // Starting empty makes the first update with a positive step expire.
        this.remaining = resetValue ? 0 : duration;
        this.running = true;
        this.oneShot = oneShot;
    }

    /**
     * Starts the timer full
     * @param duration Duration of the timer
     * @param oneShot Whether the timer stops once finished (otherwise it starts over)
     */
    public void start(float duration, boolean oneShot) {
        start(duration, oneShot, false);
    }

    /**
     * Resets the timer (time left)
     * @param oneShot Whether the timer stops once finished (otherwise it starts over)
     */
    public void reset(boolean oneShot) {
        this.remaining = duration;
        this.running = true;
        this.oneShot = oneShot;
    }

    /**
     * Stops the timer
     */
    public void stop() {
        running = false;
        this.remaining = -1f;
    }

    /**
     * Updates the timer
     * @param step The delta time since last execution
     * @return true if the timer has finished
     */
    public boolean update(float step) {
        if(running) {
            remaining -= step;
            // Fires only below zero; remaining exactly 0 does not fire.
            if(remaining < 0) {
                // With oneShot true the timer stops. Otherwise it reloads to the full duration and
                // drops any leftover, e.g. duration 1, remaining 0.1 and step 0.3 gives 1, not
                // 0.8.
                if(this.oneShot) {
                    stop();
                } else {
                    this.remaining = this.duration;
                }

                return true;
            }
        }

        return false;
    }
}
