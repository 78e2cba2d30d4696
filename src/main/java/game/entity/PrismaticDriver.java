package game.entity;

import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;

import app.game.CountdownTimer;
import app.game.GameScreen;
import app.game.PistonProperties;
import app.game.SimState;
import app.level.MapBodyBuilder;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

// ============================================================================
// PISTON MOTOR CONTROLLER
// ============================================================================
// Brain for a piston — a prismatic joint that drives bodyB linearly along an axis.
//
// The joint's motor does the moving; this class only switches the motor
// between its two phases on a timer. Each time the timer runs out, motor
// speed, max motor force and phase duration are swapped for the other phase.
//
// START BEHAVIOR:
//
//   On reset the rod is placed at its start position along the piston's
//   angle, and the first phase lasts only the share of the lower duration
//   that matches where the start position lies between the two limits.
//
// ============================================================================

public class PrismaticDriver {

    /**
     * Durations in settings are milliseconds; each timer.restart divides them by 1000 because
     * update feeds the timer seconds.
     */
    PistonProperties settings;

    public PhysicsEntity bodyA;
    public PhysicsEntity bodyB;
    SimState state = SimState.SLEEPING;

    CountdownTimer timer;
    /**
     * True means the next reverseDirection call applies the lower settings. reset sets it to false.
     */
    boolean forward;

    public PrismaticJoint joint;

    /**
     * Create a piston controller.
     *
     * @param bodyA    the "housing" body.
     * @param bodyB    the "rod" body.
     * @param joint    the PrismaticJoint connecting them.
     * @param settings translation range, motor tuning and phase durations.
     */
    public PrismaticDriver(PhysicsEntity bodyA, PhysicsEntity bodyB, PrismaticJoint joint,
            PistonProperties settings) {

        this.bodyA = bodyA;
        this.bodyB = bodyB;
        this.joint = joint;
        this.settings = settings;

        // Set the collision filter bits of both bodies.
        MapBodyBuilder.setFilterBits(bodyA.body, (short) 65535);
        // 65535 does not fit in a short, so the cast gives -1 with all 16 filter bits set on both
        // bodies.
        MapBodyBuilder.setFilterBits(bodyB.body, (short) 65535);

        // reset reads joint, settings and both bodies, so it has to run after the assignments
        // above.
        reset();
    }

    // ========================================================================
    // MOTOR CONTROL
    // ========================================================================

    /** Flip the motor speed at the end of a phase. */
    private void reverseDirection() {

        // The lower speed is negated and the upper speed is not, so both settings hold magnitudes
        // and the sign picks the direction. Each call flips forward, so successive expiries swap
        // between the two sets of settings.
        if (forward) {
            joint.setMotorSpeed(-settings.lowerMaxSpeed);
            joint.setMaxMotorForce(settings.lowerMaxForce);
            timer.restart(settings.lowerDuration / 1000f, true);
        } else {
            joint.setMotorSpeed(settings.upperMaxSpeed);
            joint.setMaxMotorForce(settings.upperMaxForce);
            timer.restart(settings.upperDuration / 1000f, true);
        }

        forward = !forward;
    }

    // ========================================================================
    // UPDATE
    // ========================================================================

    /**
     * @param delta seconds since last frame.
     */
    public void update(float delta) {
        if (isActive() && timer.update(delta))
            reverseDirection();
    }

    // ========================================================================
    // STATE QUERIES
    // ========================================================================

    public boolean isActive() {
        return true;
    }

    // ========================================================================
    // RESET
    // ========================================================================

    /**
     * Restore the piston to its initial state.
     * <p>
     * Sets the motor to pull the rod toward {@code lowerLimit}, places the rod
     * at {@code pistonStart} and starts the phase timer.
     */
    public void reset() {
        // Phase tracking: the rod starts in the lower phase, so the first expiry goes up.
        timer = new CountdownTimer();
        forward = false;

        float length = bodyB.getWidth();

        // Configure the motor. Start pulling downward (toward lowerLimit).
        joint.setMotorSpeed(-settings.lowerMaxSpeed);
        joint.setMaxMotorForce(settings.lowerMaxForce);
        // The limits are fractions of the rod length. With length 100 px, scale 1 and lowerLimit
        // 0.2, the lower limit is 20 px converted to meters.
        joint.setLimits(
                GameScreen.pixelsToMeters(settings.lowerLimit * length) * bodyB.scale,
                GameScreen.pixelsToMeters(settings.upperLimit * length) * bodyB.scale);

        // --- Body Placement ---

        Vector2 offset = new Vector2(settings.pistonStart * length * bodyB.scale, 0);

        // The angle is in degrees. The rotated offset is then added to the housing's pixel
        // position.
        offset.rotateDeg(settings.angle);

        float x = bodyA.getX(Align.center) + offset.x;
        float y = bodyA.getY(Align.center) + offset.y;

        bodyB.setPosition(x, y);

        // Duration to move from a to b:
        // Duration = full_time_to_endpoint * (distance_to_here / total_distance)
        float range = settings.upperLimit - settings.lowerLimit;
        // Example: limits 0 and 1, pistonStart 0.25 and lowerDuration 2000 ms give startAlpha 0.25
        // and a first phase of 0.5 s. upperLimit must differ from lowerLimit, or alpha is not
        // finite.
        float startAlpha = (settings.pistonStart - settings.lowerLimit) / range;
        timer.restart(settings.lowerDuration * startAlpha / 1000f, true);

        joint.enableLimit(true);
    }
};
