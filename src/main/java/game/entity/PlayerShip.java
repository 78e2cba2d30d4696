package game.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;


import app.game.CountdownTimer;
import app.game.GameScreen;
import app.game.MusicTrack;
import app.game.PlaybackMode;
import app.game.RestartMode;
import app.game.ShipSoundType;
import app.game.StartMode;
import app.game.StopMode;
import app.level.JointFactory;
import effects.ExhaustEffect;
import game.actors.GrabberActor;
import com.badlogic.gdx.graphics.g2d.Batch;
import graphics.EffectEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;


// ============================================================================
// PLAYER SHIP ENTITY
// ============================================================================
// The player-controlled ship - extends PhysicsEntity which handles all Box2D
// physics (body, fixtures, collision shapes). This class adds:
//
//   - Dual exhaust particle systems (left/right engine nozzles) and flame frames
//   - Thrust on one side at a time: a force along the ship's axis plus a torque
//   - Damping settings, restored after an emergency recovery
//   - Emergency recovery (stasis with auto-align, then reset) with a cooldown
//   - Optional attached grabber (weld joint), companion wheel and fuel gauge
//
// The body is static while the ship is parked and dynamic once it moves.
// ============================================================================
public class PlayerShip extends PhysicsEntity {

    // === THRUST MODE ===
    //   0 : no engine active (idle)
    //   1 : left engine - force along the ship's axis plus negative torque
    //   2 : right engine - force along the ship's axis plus positive torque
    int thrustMode = 0;

    /** True while an engine fires (read by the first-level tutorial). */
    public boolean isThrusting() {
        return thrustMode != 0;
    }

    // === PAUSE SYSTEM ===
    // While frozen, thrust input and exhaust drawing are blocked
    private boolean frozen = false;

    /**
     * Resets the core by resetting the position and velocity
     */
    @Override
    public void resetBody() {
        // The base reset runs first. resetShip then restores damping and clears the recovery state
        // on top of it.
        super.resetBody();
        resetShip();

        // Tether, companion and exhaust are optional and null-checked. The level's attractor is
        // reset without a check, so it must exist.
        if (tether != null)
            tether.reset();

        // Stop the companion's spin
        if (companion != null)
            companion.setAngularVelocity(0);

        // Reset the exhaust effect
        if (exhaust != null)
            exhaust.reset();

        // Reset the level's attractor
        screen.levelData.cargoTracker.resetAll();
    }

    /**
     * Override setPosition - sync companion wheel when core teleports
     */
    @Override
    public void setPosition(float x, float y) {
        // super runs first so getX/getY already report the new spot when the companion follows.
        super.setPosition(x, y);

        // Only if a companion is attached
        if (companion != null)
            companion.setPosition(getX(Align.center), getY(Align.center));
    }

    /**
     * Override setTransform - sync companion wheel when core teleports
     */
    @Override
    public void setTransform(float x, float y, float angle) {
        // Same order as setPosition: the companion copies the position after the transform.
        super.setTransform(x, y, angle);
        if (companion != null) {
            companion.setPosition(getX(Align.center), getY(Align.center));
        }
    }

    public void attachTether(GrabberActor grabber, app.endgame.GameScreen screen) {
        this.tether = grabber;

        // Weld anchors are the ship's origin and a point one scaled torso height up from the
        // torso's origin, converted to meters.
        tether.weldJoint = JointFactory.createWeldJoint(body, tether.getTorso().body,
                screen.physicsWorld,
                new Vector2(0, 0),
                new Vector2(0, GameScreen.pixelsToMeters(tether.getTorso().getHeight() * tether.getTorso().getScaleY())),
                0,
                false);

        // Controls are enabled only after the weld joint exists.
        screen.recorder.setInputEnabled(true);
    }

    /**
     * Undoes startEmergency: it hands the stored damping defaults back to the body, turns off
     * auto-align, restores the tether's gravity and unfreezes the controls. emergencyActive is left
     * unchanged, so the cooldown keeps blocking a new recovery.
     */
    public void resetShip() {
        // for the emergency recovery
        body.setLinearDamping(linearDamping);
        body.setAngularDamping(angularDamping);
        setAutoAlign(false);
        body.setGravityScale(1);

        // Restore the tether's gravity
        if (tether != null)
            tether.setGravityDisabled(false);
        setFrozen(false);

        recovering = false;
        emergencyTimer.stop();
    }

    public void releaseTether() {
        if (tether != null)
            tether.destroy();
        if (companion != null)
            companion.detachJoint();
    }

    // === THRUST MODIFIERS ===
    // Thrust force and torque, each with a scale factor
    public float thrustForce = 0.45f;
    /**
     * Force magnitude is thrustForce * thrustScale and torque is torque * torqueScale. A
     * thrustScale of 2 gives a force of 0.9, and a torqueScale of 0.5 gives a torque of 0.025.
     */
    public float torque = 0.05f;
    public float thrustScale = 1f;
    public float torqueScale = 1f;

    // Sound flag

    boolean engineMuted = false;
    float engineVolume = 1.0f;
    /**
     * While no engine fires, the hum is turned down to this level instead of being stopped.
     */
    float idleVolume = 0.001f;

    // === THRUST STATE ===
    // Scratch vector for the thrust force
    Vector2 thrustVector = new Vector2(0, 0);

    // frameIndex: cycles 0-3, used as array index into engineFrames for the
    // engine flame animation
    int frameIndex = 0;

    // MOVEMENT TOGGLE
    // 'true' until the ship starts moving; a parked body is static
    private boolean parked = true;

    // ========================================================================
    // RECOVERY STATE ("Stop All Motion Now")
    // ========================================================================
    // Emergency recovery: locks the controls, removes gravity, raises damping
    // and auto-aligns the ship, then resets it when the timer expires. Has a
    // cooldown to prevent spam.
    public boolean recovering = false;
    // Auto-reset timer: when expired, the ship is auto-reset (stops all motion).
    public CountdownTimer emergencyTimer = new CountdownTimer(2.5f);
    // True while the cooldown runs; blocks a new recovery
    public boolean emergencyActive = false;
    // Cooldown for the entire recovery system
    public CountdownTimer emergencyCooldown = new CountdownTimer(8.0f);

    // === VISIBILITY ===
    public boolean shipVisible = true;

    float stripeHeight = 0f;

    Color stripeTint = new Color(0.7f, 0.0f, 0.0f, 0.8f);
    Color stripeTintFull = new Color(0.7f, 0.0f, 0.0f, 1.0f);
    Color engineGlowTint = new Color(0.8f, 0.8f, 1.0f, 0.6f);
    Color engineGlowTintFaint = new Color(0.8f, 0.8f, 1.0f, 0.4f);
    boolean humPlayed = false;

    // === ATTACHED ENTITIES ===
    public GrabberActor tether = null;
    public WheelBody companion = null;
    public FuelTank fuelGauge = null;

    // === DAMPING SETTINGS ===
    // Default damping, restored after an emergency recovery.
    private float linearDamping = 0.1f;
    private float angularDamping = 0.0F;

    public ExhaustEffect exhaust = null;

    public Vector2 spritePosition = new Vector2(0, 0);

    float spriteRotation = 0;

    Vector2 anchorPoint = null; // scratch vector for mapping world-space attachment points

    /**
     * Ship sprites. The constructor sets up physics, loads the sprites,
     * configures the exhaust particle effects for both engine nozzles and
     * parks the ship.
     */

    Sprite bodySprite, enginesSprite, stripeSprite, stripeGlowSprite, exhaustStripeSprite, exhaustStripeGlowSprite;

    private float bodyMass;

    app.endgame.GameScreen screen;

    public PlayerShip(World physicsWorld, World worldShip, TextureRegion texture, String json,
            String bodyName, float worldPixelsX, float worldPixelsY, float scale,
            TextureRegion[] regions, GameScreen gameScreen, app.endgame.GameScreen screen) {

        super(physicsWorld, worldShip, texture, json, bodyName, worldPixelsX, worldPixelsY, scale,
                gameScreen);

        this.screen = screen;

        bodySprite = new Sprite(gameScreen.textureManager.getRegion("images_game.pack", "ShipBody"));
        enginesSprite = new Sprite(gameScreen.textureManager.getRegion("images_game.pack", "ShipEngines"));
        stripeSprite = new Sprite(gameScreen.textureManager.getRegion("images_game.pack", "ShipBodyStripe"));
        stripeSprite.setScale(1, 0.8f);
        stripeGlowSprite = new Sprite(gameScreen.textureManager.getRegion("images_game.pack", "ShipBodyStripeGlow"));
        stripeGlowSprite.setScale(1, 0.75f);
        exhaustStripeSprite = new Sprite(gameScreen.textureManager.getRegion("images_game.pack", "ShipBodyStripe"));
        exhaustStripeSprite.setScale(1, 0.8f);
        exhaustStripeGlowSprite = new Sprite(gameScreen.textureManager.getRegion("images_game.pack", "ShipBodyStripeGlow"));
        exhaustStripeGlowSprite.setScale(1, 0.75f);

        stripeHeight = stripeSprite.getHeight();

        // Core physics body setup
        bodyMass = body.getMass();

        body.getFixtureList().get(0).setRestitution(0.2f);
        body.getFixtureList().get(0).setFriction(1.3f);
        // The body starts with the default linear damping that resetShip later restores.
        body.setLinearDamping(this.linearDamping);
        body.setSleepingAllowed(false);

        // Field initializers, including rightEngine = null, run before the constructor body, so
        // these vectors are the ones that remain.
        this.leftEngine = new Vector2(0, 0);
        this.rightEngine = new Vector2(0, 0);

        engineFrames = regions;

        leftExhaust = new EffectEmitter();
        leftExhaust.load(Gdx.files.internal("data/particles/Engine.p"),
                gameScreen.textureManager.getAtlas("images_game.pack"), "");
        leftExhaust.stopEmitting();
        rightExhaust = new EffectEmitter();
        rightExhaust.load(Gdx.files.internal("data/particles/Engine.p"),
                gameScreen.textureManager.getAtlas("images_game.pack"), "");
        rightExhaust.stopEmitting();
        // The ship stays a static body until its first thrust.
        setParked(true);
        // Subtracting the full remaining time leaves 0 of the 8 s.
        emergencyCooldown.addTime(-emergencyCooldown.getRemaining()); // Cooldown starts expired

    }

    TextureRegion[] engineFrames;

    EffectEmitter leftExhaust, rightExhaust;

    public Vector2 leftEngine;
    public Vector2 rightEngine = null;

    // ========================================================================
    // ENGINE POSITION MAPPING
    // ========================================================================
    // Converts local nozzle coordinates into world-space Box2D coordinates
    // for the engine flame frames. Accounts for ship rotation.
    private void updateEnginePoints() {
        // Offset positions from the core's center-bottom to the left and right nozzle
        // exits.

        anchorPoint = this.body.getWorldPoint(
                new Vector2(-GameScreen.pixelsToMeters(0 + (width + 30 + engineFrames[frameIndex].getRegionWidth() * 0.5f)) / 2,
                        -GameScreen.pixelsToMeters(106)));

        // Example: width 100 px and a frame 20 px wide put the left point 70 px left of centre and
        // the right point 50 px right of it, both 106 px below. The left side adds half a frame
        // width and the right side subtracts one and a half.
        leftEngine.x = anchorPoint.x;
        leftEngine.y = anchorPoint.y;

        anchorPoint = this.body.getWorldPoint(
                new Vector2(GameScreen.pixelsToMeters(0 + (width + 30 - engineFrames[frameIndex].getRegionWidth() * 1.5f)) / 2,
                        -GameScreen.pixelsToMeters(106)));
        this.rightEngine.x = anchorPoint.x;
        this.rightEngine.y = anchorPoint.y;
    }

    // ========================================================================
    // PARTICLE RENDERING
    // ========================================================================
    // Draws the left/right nozzle particles and flames, then the core sprite

    private void drawExhaust(Batch batch) {
        // While frozen, nothing is drawn and the emitters keep whichever emit state they last had.
        if (frozen)
            return;

        // The nozzles sit (width - 10) / 2 px on either side of the centre and 10 px below it. A
        // width of 100 puts them 45 px out.
        anchorPoint = this.body.getWorldPoint(new Vector2(-GameScreen.pixelsToMeters(width - 10) / 2, -GameScreen.pixelsToMeters(10)));
        leftExhaust.setPosition(GameScreen.metersToPixels(anchorPoint.x),
                GameScreen.metersToPixels(anchorPoint.y));
        anchorPoint = this.body.getWorldPoint(new Vector2(GameScreen.pixelsToMeters(width - 10) / 2, -GameScreen.pixelsToMeters(10)));
        rightExhaust.setPosition(GameScreen.metersToPixels(anchorPoint.x),
                GameScreen.metersToPixels(anchorPoint.y));

        // The index advances before drawing, so each call draws the next frame. engineFrames needs
        // at least four entries.
        frameIndex = (frameIndex + 1) % 4; // Cycle 0,1,2,3 for flame variation

        // Modes other than 0, 1 and 2 draw no flame and leave the emitters as they are.
        switch (thrustMode) {
            case 1: // left engine
                batch.draw(engineFrames[frameIndex],
                        GameScreen.metersToPixels(leftEngine.x),
                        GameScreen.metersToPixels(leftEngine.y),
                        0.0f, 0.0f,
                        engineFrames[frameIndex].getRegionWidth() * scale, engineFrames[frameIndex].getRegionHeight() * scale,
                        getScaleX(), getScaleY(), getRotation());

                leftExhaust.startEmitting();
                rightExhaust.stopEmitting();
                break;

            case 2: // right engine
                batch.draw(engineFrames[frameIndex],
                        GameScreen.metersToPixels(rightEngine.x),
                        GameScreen.metersToPixels(rightEngine.y),
                        0.0f, 0.0f,
                        engineFrames[frameIndex].getRegionWidth() * scale, engineFrames[frameIndex].getRegionHeight() * scale,
                        getScaleX(), getScaleY(), getRotation());

                rightExhaust.startEmitting();
                leftExhaust.stopEmitting();
                break;
            case 0: // idle
                leftExhaust.stopEmitting();
                rightExhaust.stopEmitting();
                break;
        }

        leftExhaust.draw(batch);
        rightExhaust.draw(batch);
    }

    private void drawShip(Batch batch) {

        spritePosition.x = getX(Align.center) - bodySprite.getWidth() / 2 + offset.x;
        spritePosition.y = getY(Align.center) - bodySprite.getHeight() / 2 + offset.y;

        spriteRotation = getRotation() + rotationOffset;

        bodySprite.setPosition(spritePosition.x, spritePosition.y);
        bodySprite.setRotation(spriteRotation);
        bodySprite.draw(batch);

        // Stripe length follows life.getFraction(). Without life, the stripe keeps the scale set
        // in the constructor.
        if (life != null)
            stripeGlowSprite.setScale(life.getFraction(), 0.75f);

        // The glow is invisible while idle and has alpha 0.6 during thrust.
        if (thrustMode == 0) {
            stripeTintFull.a = 0;
        } else {
            stripeTintFull.a = 0.6f;
        }

        stripeGlowSprite.setColor(stripeTintFull);
        stripeGlowSprite.setPosition(spritePosition.x, spritePosition.y);
        stripeGlowSprite.setRotation(spriteRotation);

        if (life != null)
            stripeSprite.setScale(life.getFraction(), 0.8f);

        stripeSprite.setColor(stripeTint);
        stripeSprite.setPosition(spritePosition.x, spritePosition.y);
        stripeSprite.setRotation(spriteRotation);
        stripeGlowSprite.draw(batch);
        stripeSprite.draw(batch);

        if (exhaust != null && exhaust.active) {

            exhaustStripeGlowSprite.setScale(exhaust.getLevel(), 0.75f);

            if (thrustMode == 0) {
                engineGlowTintFaint.a = 0;
            } else {
                engineGlowTintFaint.a = 0.6f;
            }

            exhaustStripeGlowSprite.setColor(engineGlowTintFaint);
            exhaustStripeGlowSprite.setPosition(spritePosition.x, spritePosition.y);
            // The exhaust stripes are turned 180 degrees from the life stripes, and their length
            // follows exhaust.getLevel().
            exhaustStripeGlowSprite.setRotation(spriteRotation + 180);

            exhaustStripeSprite.setScale(exhaust.getLevel(), 0.8f);

            exhaustStripeSprite.setColor(engineGlowTint);
            exhaustStripeSprite.setPosition(spritePosition.x, spritePosition.y);
            exhaustStripeSprite.setRotation(spriteRotation + 180);
            exhaustStripeGlowSprite.draw(batch);
            exhaustStripeSprite.draw(batch);

        }

        // The engines go on after the body so they overlap it.
        enginesSprite.setPosition(spritePosition.x, spritePosition.y);
        enginesSprite.setRotation(spriteRotation);
        enginesSprite.draw(batch);
    }

    // ========================================================================
    // THRUST MODE LOGIC
    // ========================================================================

    /**
     * Applies thrust to the ship body based on the current thrust mode: a force
     * along the ship's axis plus a torque whose sign depends on the mode. Any
     * mode other than 0 takes the ship out of parked state.
     *
     * @param delta seconds since last frame (unused here)
     */
    private void applyThrust(float delta) {
        // Wake from parked once an engine fires
        if (thrustMode != 0)
            setParked(false);

        // Unparking happens before this check, so a non-zero mode makes the body dynamic even
        // while frozen.
        if (frozen)
            return;

        // Modes 1 and 2 apply the same force and differ only in the sign of the torque.
        switch (thrustMode) {
            case 1:
                // Force along the ship's axis, negative torque

                thrustVector.x = 0;
                thrustVector.y = thrustForce * thrustScale;
                // The force vector is turned by the body's angle in degrees, so it follows the
                // ship's axis. At 90 degrees, (0, 0.45) becomes (-0.45, 0).
                thrustVector.rotate((float) Math.toDegrees(body.getAngle()));

                body.applyForceToCenter(thrustVector, true);
                body.applyTorque(-torque * torqueScale, true);
                break;

            case 2:
                // Force along the ship's axis, positive torque

                thrustVector.x = 0;
                thrustVector.y = thrustForce * thrustScale;
                thrustVector.rotate((float) Math.toDegrees(body.getAngle()));

                body.applyForceToCenter(thrustVector, true);
                body.applyTorque(torque * torqueScale, true);
                break;

            case 0:
                // Idle: no directional thrust from engines
                break;
        }
    }

    // ========================================================================
    // PUBLIC CONTROL API
    // ========================================================================
    // Engage/disengage engines and related state.

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Returns whether the core is currently parked (not yet moving).
     */
    public boolean isParked() {
        return parked;
    }

    // Mutes the engine hum for good and stops it
    public void muteEngineHum() {
        this.engineMuted = true;
        // engineMuted is never cleared in this class, so after this call updateEngineSound changes
        // nothing.
        context.audioDirector.music.stop(MusicTrack.ENGINE_HUM, StopMode.INSTANT);
    }

    public void updateEngineSound(boolean thrusting) {

        if (!engineMuted) {
            if (thrusting) {
                if (!humPlayed) {

                    context.audioDirector.music.play(
                            MusicTrack.ENGINE_HUM,
                            StartMode.START_INSTANTLY,
                            RestartMode.CONTINUE_PLAYING,
                            1.0f,
                            true,
                            false);
                }

                // The volume is set on every call with thrust on, including the call that starts
                // the track.
                context.audioDirector.music.setVolume(MusicTrack.ENGINE_HUM, engineVolume);
            } else {
                context.audioDirector.music.setVolume(MusicTrack.ENGINE_HUM, idleVolume);
            }
        }

    }

    public void setThrustScale(float scale) {
        this.thrustScale = scale;
    }

    public void setTorqueScale(float scale) {
        this.torqueScale = scale;
    }

    /**
     * Parks or activates the core. A parked body is static; unparking makes it
     * dynamic and starts the play screen's objectives.
     */
    public void setParked(boolean parked) {
        this.parked = parked;
        if (parked) {

            this.body.setType(BodyDef.BodyType.StaticBody);

        } else {

            this.body.setType(BodyDef.BodyType.DynamicBody);

            screen.objectives.start();

        }
    }

    /**
     * Sets the core's active thrust mode and switches the engine sound when the
     * engines turn on or off. A non-zero mode is ignored while frozen and
     * falls back to 0 when the fuel gauge refuses the thrust.
     *
     * @param mode one of 0 (idle), 1, 2
     */
    public void setThrust(int mode, float fuelUse) {
        // BLOCK THRUST WHILE RECOVERING

        if (mode != 0 && frozen)
            return;

        // Fuel check
        if (mode != 0) {
            // fuelGauge must be set before any non-zero mode reaches this check. With no fuel the
            // mode drops to 0, which can switch a running engine off.
            if (!fuelGauge.consume(fuelUse)) {
                mode = 0; // no fuel: engines off
            }
        }

        boolean isCurrentlyActive = (thrustMode != 0);
        boolean shouldBeActive = (mode != 0);

        // The sound changes only on transitions between idle and thrusting. Switching between
        // modes 1 and 2 leaves it as it is.
        if (isCurrentlyActive && !shouldBeActive) {
            // Just turned Cores OFF
            updateEngineSound(false);
        } else if (shouldBeActive && !isCurrentlyActive) {
            // Just turned Cores ON
            updateEngineSound(true);
        }

        thrustMode = mode;
    }

    /**
     * Main update loop: syncs anchor points, applies active thrust,
     * holds the body still while parked, runs the recovery timers and
     * aims the exhaust particles.
     *
     * @param delta elapsed seconds since last frame
     */
    @Override
    public void update(float delta) {

        // The engine points are recomputed every update, so render draws the flames at points
        // taken from the current body position.
        updateEnginePoints();

        applyThrust(delta);

        // While parked, hold the body still
        if (parked) {
            this.body.setLinearVelocity(0, 0); // Freeze current linear velocity
            this.body.setAngularVelocity(0); // Freeze current angular velocity
        }

        // RECOVERY AUTO-RESET COUNTDOWN
        if (recovering) {
            // The timer is polled only while recovering. It expires after 2.5 s and ends the
            // stasis through resetShip.
            if (emergencyTimer.update(delta)) {
                // countdown expired. reset.
                resetShip();
            }
        }

        // COUNT DOWN TO RECOVERY AVAILABILITY
        if (emergencyActive && emergencyCooldown.update(delta)) {
            // Clears 8 s after startEmergency, so a new recovery becomes possible 8 s after the
            // previous one began.
            emergencyActive = false;
        }

        // 57.29578... is 180/π, the same conversion Math.toDegrees does. The particle cone spans
        // 82 to 98 degrees below that angle: at 0 it runs from -82 to -98, 16 degrees wide. Each
        // exhaust effect needs at least three emitters, because indices 0 to 2 all get this cone.
        float pointingAngle = (this.body.getAngle() * 57.295779513082320876798154814105f) - 82;
        float pointingAngle2 = (this.body.getAngle() * 57.295779513082320876798154814105f) - 98;

        leftExhaust.getEmitters().get(0).getAngle().setHigh(pointingAngle,
                pointingAngle2);
        leftExhaust.getEmitters().get(1).getAngle().setHigh(pointingAngle,
                pointingAngle2);
        leftExhaust.getEmitters().get(2).getAngle().setHigh(pointingAngle,
                pointingAngle2);

        rightExhaust.getEmitters().get(0).getAngle().setHigh(pointingAngle,
                pointingAngle2);
        rightExhaust.getEmitters().get(1).getAngle().setHigh(pointingAngle,
                pointingAngle2);
        rightExhaust.getEmitters().get(2).getAngle().setHigh(pointingAngle,
                pointingAngle2);

        // The emitters advance after their angles are set, so new particles use this update's
        // cone.
        leftExhaust.update(delta);
        rightExhaust.update(delta);

        // super.update runs last, after thrust and the recovery timers have acted.
        super.update(delta);
    }

    // --- TRIGGER EMERGENCY RECOVERY ---
    public void startEmergency() {
        // emergencyActive stays true for the whole 8 s cooldown, so calls during that window do
        // nothing, not even the sound.
        if (emergencyActive)
            return;

        // Start Sound
        context.audioDirector.sfx.play(ShipSoundType.EMERGENCY_RECOVER_START, false, PlaybackMode.PlayIfAvailable, 0, 1.0f);

        // These damping values replace the defaults until resetShip restores linearDamping and
        // angularDamping.
        body.setLinearDamping(2.5f);
        body.setAngularDamping(10);
        setAutoAlign(true);

        body.setGravityScale(0); // TRUE STASIS
        setFrozen(true); // LOCKOUT ALL CONTROLS

        // Switch off the tether's gravity during the recovery
        if (tether != null)
            tether.setGravityDisabled(true);

        recovering = true;
        // Both timers restart together, so the cooldown counts from the start of the recovery.
        emergencyTimer.reset(true);
        emergencyCooldown.reset(true);
        emergencyActive = true;
        screen.session.incrementStabilizerUses();

        // Mode 0 passes the frozen guard in setThrust, so this call still turns the engines and
        // their sound off.
        setThrust(0, 0);
    }

    public void setExhaustEffect(ExhaustEffect newEffect) {
        this.exhaust = newEffect;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if (!shipVisible)
            return;

        if (this.body.isActive()) {
            // The exhaust is drawn before the ship so the ship sprites cover the flames.
            drawExhaust(batch);
            drawShip(batch);
        }

    }

    /**
     * The play screen calls this with false when it pauses: the engines go idle (and their hum
     * stops) until the next input step sets the thrust again.
     */
    public void setInputEnabled(boolean enabled) {
        if (!enabled) {
            setThrust(0, 0);
        }
    }
}
