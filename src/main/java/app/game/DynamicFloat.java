package app.game;

import com.badlogic.gdx.Gdx;

/**
 * Represents a float value that can be increased or decreased within a range
 */
public class DynamicFloat {

    private float value;
    private float speed;
    private float min;
    private float max;
    private boolean increasing = true;
    private boolean hold = true;
    private boolean bounce = true;
    private float overshoot = 0f;

    /**
     * Creates a new dynamic float, initially increasing
     * @param value Initial value of the float
     * @param speed Rate of change per second
     * @param min Minimum value that can be reached
     * @param max Maximum value that can be reached
     * @param hold Whether or not the value must be held at the min or max value
     * @param bounce Whether or not the value must bounce back or hold at max and min
     */
    public DynamicFloat(float value, float speed, float min, float max, boolean hold, boolean bounce) {

        // Inconsistent bounds are only logged; the object is still built with them.
        if(min > max) {
            Gdx.app.error("ExampleStudioError", "DynamicFloat has inconsistent min/max values: " + min + "/" + max);
        }

        this.value = value;
        this.speed = speed;
        this.min = min;
        this.max = max;
        this.hold = hold;
        this.bounce = bounce;
    }

    /**
     * Gets the value of the float
     * @return float
     */
    public float getValue() {
        return value;
    }

    /**
     * Moves the value by the elapsed time (capped at 0.0668 seconds)
     * @param delta Elapsed time in seconds
     * @return the new value
     */
    public float advance(float delta) {

        // A long frame moves the value at most speed × 0.0668, e.g. 0.668 for speed 10.
        delta = Math.min(delta, 0.0668f);

        if(increasing) {
            value = value + (speed * delta);
            // With min 0, max 1, value 0.9 and a step of 0.3, hold clamps to 1, wrap gives 0.2,
            // and bounce without hold reflects to 0.8. Wrapping and reflecting assume the
            // overshoot is smaller than the range.
            if(value > max) {
                if(!bounce) {
                    if(hold) {
                        value = max;
                    } else {
                        overshoot = value - max;
                        value = min + overshoot;
                    }
                } else {
                    increasing = false;
                    if(!hold) {
                        overshoot = value - max;
                        value = max - overshoot;
                    } else {
                        value = max;
                    }
                }
            }
        } else {
            value = value - (speed * delta);
            if(value < min) {
                if(!bounce) {
                    if(hold) {
                        value = max;
                    } else {
                        overshoot = value - min;
                        value = max + overshoot;
                    }
                } else {
                    // Bouncing at min reflects upward, e.g. min 0 and value -0.1 gives 0.1.
                    increasing = true;
                    if(!hold) {
                        overshoot = value - min;
                        value = min - overshoot;
                    } else {
                        value = min;
                    }
                }
            }
        }

        return value;
    }
}
