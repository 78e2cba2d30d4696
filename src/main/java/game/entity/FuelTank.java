/*
 * Fuel store with a capacity that starts empty until refill or setFillPercent is called; the
 * infinite flag makes every check pass.
 */
package game.entity;

import com.badlogic.gdx.Gdx;

public class FuelTank {
    float fuel;
    boolean infinite = false;
    float capacity;

    public FuelTank(float capacity) {
        this.capacity = capacity;
    }

    public boolean consume(float amount) {
        if (infinite) return true;
        // Any non-empty tank accepts the full request and floors at zero, so asking for 5 with 3
        // left returns true and leaves 0.
        if (!isEmpty()) {
            fuel -= amount;
            if (fuel < 0) {
                fuel = 0;
            }
            return true;
        }
        return false;
    }

    public void refill() {
        fuel = capacity;
    }

    public float getFillPercent() {
        if (infinite) return 1f;
        return fuel / capacity;
    }

    public boolean isEmpty() {
        return fuel <= 0 && !infinite;
    }

    public void setInfinite(boolean infinity) {
        this.infinite = infinity;
    }

    public void setFillPercent(float percent) {
        // Out-of-range values are only logged; the fuel is still set.
        if (percent < 0 || percent > 1) Gdx.app.error("SampleStudioError","Invalid value for FuelTank.SetFuelPercentage: " + percent);
        fuel = capacity * percent;

    }
}
