/*
 * Builds a grabber from a circular torso and two arms of two segments each, all joined by
 * motorized, limited revolute joints. init creates the bodies once per life, and setOpen or toggle
 * swaps motor direction, torque and one limit bound on all four joints to open or close the arms.
 * destroy removes the joints and then the bodies, and reset rebuilds through addToWorld, which
 * also attaches the grabber to the player's tether. ChainActor spawns grabbers and uses getTorso
 * as a chain end.
 */
package game.actors;

import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;



import game.entity.CircleBody;
import game.entity.PhysicsEntity;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.endgame.GameScreen;

import app.level.JointFactory;
import app.level.LevelState;
import app.level.MapBodyBuilder;

public class GrabberActor extends ActorSystem {

    //Set once the bodies and joints have been created
    private boolean built = false;

    CircleBody torso = null;
    PhysicsEntity leftUpperArm = null;
    PhysicsEntity leftForearm = null;
    PhysicsEntity rightUpperArm = null;
    PhysicsEntity rightForearm = null;
    /**
     * Not set in this class; destroy releases it before the limb joints.
     */
    public WeldJoint weldJoint = null;
    RevoluteJoint leftShoulder = null;
    RevoluteJoint leftElbow = null;
    RevoluteJoint rightShoulder = null;
    RevoluteJoint rightElbow = null;

    /**
     * Limit margins are in radians; the motor values are joint speeds and the forces are maximum
     * motor torques, low at rest and higher while open.
     */
    float shoulderSpreadWide = 0.34906584f;
    float shoulderSpreadNarrow = 0.17453292f;
    float elbowSpreadLow = -0.6981317f;
    float elbowSpreadHigh = 1.3962634f;
    float shoulderMotor = 0.3f;
    float elbowMotor = 0.6f;
    float openForce = 0.5f;
    float restForce = 0.03f;
    float startX;
    float startY;
    float radius;
    Vector2 leftShoulderLimits = null;
    Vector2 leftElbowLimits = null;
    Vector2 rightShoulderLimits = null;
    Vector2 rightElbowLimits = null;
    boolean open = false;


    public GrabberActor(app.game.GameScreen _game, GameScreen _screen, float _x, float _y, float _radius) {
        super();
        game = _game;
        screen = _screen;
        startX = _x;
        startY = _y;
        radius = _radius;
    }

    /**
     * Rebuilds the grabber at its stored spawn point and attaches it to the player's tether; it
     * relies on destroy having cleared built.
     */
    private void addToWorld()
    {
        this.init(screen.levelData);
        screen.levelData.player.attachTether(this, screen);
    }

    @Override
    public void init(LevelState levelData)
    {
        if(built){return;}
        built = true;
        TextureRegion circleTexture = game.textureManager.getRegion("images_game.pack", "GrabberTorso");
        TextureRegion armTexture = game.textureManager.getRegion("images_game.pack", "GrabberArm");
        //Scale the arm texture relative to the torso diameter
        float scale = radius * 2.0f / circleTexture.getRegionWidth();
        float forearmLength = armTexture.getRegionWidth() * scale * 1.1f;
        float armWidth = scale * armTexture.getRegionHeight() / 2.0f;
        float upperArmLength = forearmLength * 1.4f;

        Vector2 armOffset = new Vector2();
        torso = new CircleBody( screen.physicsWorld, null, circleTexture, radius, startX, startY,0f, game);
        // 5π/4 radians has a negative cosine and sine, so the left arm points down-left; each
        // upper arm's center lies half its length out from the torso center.
        double leftAngle = 3.9269907f;
        armOffset.x = (float)(Math.cos(leftAngle) * upperArmLength / 2.0);
        armOffset.y = (float)(Math.sin(leftAngle) * upperArmLength / 2.0);
        Vector2 armPos1 = new Vector2(startX + armOffset.x, startY + armOffset.y);
        leftUpperArm = new PhysicsEntity( screen.physicsWorld, null, armTexture, upperArmLength, armWidth, armPos1.x, armPos1.y, 3.9269907f, game);
        // Forearm centers lie the upper arm length plus half the forearm, less one arm width, out
        // from the torso center, so the segments overlap: 77 + 27.5 - 10 = 94.5.
        double forearmDistance = upperArmLength + forearmLength / 2.0f - armWidth;
        armOffset.x = (float)(Math.cos(leftAngle) * forearmDistance);
        armOffset.y = (float)(Math.sin(leftAngle) * forearmDistance);
        Vector2 armPos2 = new Vector2(startX + armOffset.x, startY + armOffset.y);
        leftForearm = new PhysicsEntity( screen.physicsWorld, null, armTexture, forearmLength, armWidth, armPos2.x, armPos2.y, 3.9269907f, game);
        double rightAngle = 5.497787f;
        armOffset.x = (float)(Math.cos(rightAngle) * upperArmLength / 2.0);
        armOffset.y = (float)(Math.sin(rightAngle) * upperArmLength / 2.0);
        Vector2 armPos3 = new Vector2(startX + armOffset.x, startY + armOffset.y);
        rightUpperArm = new PhysicsEntity( screen.physicsWorld, null, armTexture, upperArmLength, armWidth, armPos3.x, armPos3.y, 5.497787f, game);
        armOffset.x = (float)(Math.cos(rightAngle) * forearmDistance);
        armOffset.y = (float)(Math.sin(rightAngle) * forearmDistance);
        Vector2 armPos4 = new Vector2(startX + armOffset.x, startY + armOffset.y);
        rightForearm = new PhysicsEntity( screen.physicsWorld, null, armTexture, forearmLength, armWidth, armPos4.x, armPos4.y, 5.497787f, game);
        screen.mainStage.addActor(leftUpperArm);
        screen.mainStage.addActor(leftForearm);
        screen.mainStage.addActor(rightUpperArm);
        screen.mainStage.addActor(rightForearm);
        screen.mainStage.addActor(torso);
        MapBodyBuilder.setFilterBits(torso.body, (short)65532);
        MapBodyBuilder.setFilterBits(leftUpperArm.body, (short)65532);
        MapBodyBuilder.setFilterBits(leftForearm.body, (short)65532);
        MapBodyBuilder.setFilterBits(rightUpperArm.body, (short)65532);
        MapBodyBuilder.setFilterBits(rightForearm.body, (short)65532);

        Vector2 localAnchorB = new Vector2();
        Vector2 localAnchorA = new Vector2();
        // For the shoulder, JointFactory receives a zero vector and minus half the upper arm
        // length in meters.
        Vector2 axisA = new Vector2(0.0f, 0.0f);
        float halfUpperArm = upperArmLength / 2.0f;
        localAnchorA.x = -app.game.GameScreen.pixelsToMeters(halfUpperArm);
        localAnchorA.y = 0.0f;

        leftShoulder = JointFactory.createRevoluteJoint(torso.body, leftUpperArm.body, screen.physicsWorld, axisA, localAnchorA, false);
        // Limits bracket the starting angle, wide below and narrow above, at about 3.578 to 4.102.
        // The motor starts at negative speed with rest torque, which matches open being false.
        leftShoulderLimits = new Vector2(leftUpperArm.body.getAngle() - shoulderSpreadWide, leftUpperArm.body.getAngle() + shoulderSpreadNarrow);
        leftShoulder.setLimits(leftShoulderLimits.x, leftShoulderLimits.y);
        leftShoulder.enableLimit(true);
        leftShoulder.setMotorSpeed(-shoulderMotor);
        leftShoulder.setMaxMotorTorque(restForce);
        leftShoulder.enableMotor(true);
        float upperArmSpan = upperArmLength - armWidth;
        axisA.x = app.game.GameScreen.pixelsToMeters(upperArmSpan) / 2.0f;
        axisA.y = 0.0f;
        float forearmSpan = forearmLength - armWidth;
        localAnchorA.x = -app.game.GameScreen.pixelsToMeters(forearmSpan) / 2.0f;
        localAnchorA.y = 0.0f;

        leftElbow = JointFactory.createRevoluteJoint(leftUpperArm.body, leftForearm.body, screen.physicsWorld, axisA, localAnchorA, false);
        // Both segments start at the same angle, so the left elbow range is 0.698 to 1.396; the
        // right elbow mirrors this at -1.396 to -0.698.
        leftElbowLimits = new Vector2(-leftUpperArm.body.getAngle() + leftForearm.body.getAngle() - elbowSpreadLow, -leftUpperArm.body.getAngle() + leftForearm.body.getAngle() + elbowSpreadHigh);
        leftElbow.setLimits(leftElbowLimits.x, leftElbowLimits.y);
        leftElbow.enableLimit(true);
        leftElbow.setMotorSpeed(-elbowMotor);
        leftElbow.setMaxMotorTorque(restForce);
        leftElbow.enableMotor(true);
        Vector2 rightAxisA = new Vector2(0.0f, 0.0f);
        localAnchorA.x = -app.game.GameScreen.pixelsToMeters(halfUpperArm);
        localAnchorA.y = 0.0f;
        rightShoulder = JointFactory.createRevoluteJoint(torso.body, rightUpperArm.body, screen.physicsWorld, rightAxisA, localAnchorA, false);
        // Margins and motor sign are swapped to mirror the left shoulder, giving about 5.323 to
        // 5.847.
        rightShoulderLimits = new Vector2(rightUpperArm.body.getAngle() - shoulderSpreadNarrow, rightUpperArm.body.getAngle() + shoulderSpreadWide);
        rightShoulder.setLimits(rightShoulderLimits.x, rightShoulderLimits.y);
        rightShoulder.enableLimit(true);
        rightShoulder.setMotorSpeed(shoulderMotor);
        rightShoulder.setMaxMotorTorque(restForce);
        rightShoulder.enableMotor(true);
        rightAxisA.x = app.game.GameScreen.pixelsToMeters(upperArmSpan) / 2.0f;
        rightAxisA.y = 0.0f;
        localAnchorA.x = -app.game.GameScreen.pixelsToMeters(forearmSpan) / 2.0f;
        localAnchorA.y = 0.0f;

        rightElbow = JointFactory.createRevoluteJoint(rightUpperArm.body, rightForearm.body, screen.physicsWorld, rightAxisA, localAnchorA, false);
        rightElbowLimits = new Vector2(-rightUpperArm.body.getAngle() + rightForearm.body.getAngle() - elbowSpreadHigh, -rightUpperArm.body.getAngle() + rightForearm.body.getAngle() + elbowSpreadLow);
        rightElbow.setLimits(rightElbowLimits.x, rightElbowLimits.y);
        rightElbow.enableLimit(true);
        rightElbow.setMotorSpeed(elbowMotor);
        rightElbow.setMaxMotorTorque(restForce);
        rightElbow.enableMotor(true);
    }

    /**
     * Joints go before bodies, since destroying a Box2D body also destroys its joints. The limits
     * are nulled, so setOpen needs init to run again first, and open resets to match the closing
     * motors that a rebuild sets.
     */
    public void destroy()
    {
        screen.physicsWorld.destroyJoint(weldJoint);
        built =false;
        screen.physicsWorld.destroyJoint(leftShoulder);
        screen.physicsWorld.destroyJoint(leftElbow);
        screen.physicsWorld.destroyJoint(rightShoulder);
        screen.physicsWorld.destroyJoint(rightElbow);
        screen.physicsWorld.destroyBody(torso.body);
        torso.remove();
        screen.physicsWorld.destroyBody(leftUpperArm.body);
        leftUpperArm.remove();
        screen.physicsWorld.destroyBody(leftForearm.body);
        leftForearm.remove();
        screen.physicsWorld.destroyBody(rightUpperArm.body);
        rightUpperArm.remove();
        screen.physicsWorld.destroyBody(rightForearm.body);
        rightForearm.remove();
        leftShoulderLimits = null;
        leftElbowLimits = null;
        rightShoulderLimits = null;
        rightElbowLimits = null;
        open = false;
    }

    public CircleBody getTorso()
    {
        return torso;
    }

    public void reset()
    {
        //Destroy active instance
        destroy();
        //Recreate.
        addToWorld();
    }

    public void toggle() {
        setOpen(!open);
    }

    /**
     * Does nothing when already in the requested state. In both states the bound the motor drives
     * toward keeps its base value, while the opposite bound moves 10 radians out. Opening the left
     * shoulder drives it toward 4.102, with the lower bound at about -6.42.
     */
    public void setOpen(boolean buttonPressed)
    {
        if(open==buttonPressed){return;}
        open = buttonPressed;
        if(buttonPressed)
        {
            leftShoulder.setMotorSpeed(shoulderMotor);
            leftShoulder.setLimits(leftShoulderLimits.x - 10.0f, leftShoulderLimits.y);
            leftShoulder.setMaxMotorTorque(openForce);
            this.rightShoulder.setMotorSpeed(-shoulderMotor);
            this.rightShoulder.setLimits(rightShoulderLimits.x, rightShoulderLimits.y + 10.0f);
            this.rightShoulder.setMaxMotorTorque(openForce);
            this.leftElbow.setMotorSpeed(elbowMotor);
            this.leftElbow.setLimits(leftElbowLimits.x - 10.0f, leftElbowLimits.y);
            this.leftElbow.setMaxMotorTorque(openForce);
            this.rightElbow.setMotorSpeed(-elbowMotor);
            this.rightElbow.setLimits(rightElbowLimits.x, rightElbowLimits.y + 10.0f);
            this.rightElbow.setMaxMotorTorque(openForce);
        }
        else
        {
            // Closing restores rest torque and reverses the motors, relaxing the upper bounds on
            // the left and the lower bounds on the right.
            leftShoulder.setMotorSpeed(-shoulderMotor);
            leftShoulder.setLimits(leftShoulderLimits.x, leftShoulderLimits.y + 10.0f);
            leftShoulder.setMaxMotorTorque(restForce);
            this.rightShoulder.setMotorSpeed(shoulderMotor);
            this.rightShoulder.setLimits(rightShoulderLimits.x - 10.0f, rightShoulderLimits.y);
            this.rightShoulder.setMaxMotorTorque(restForce);
            this.leftElbow.setMotorSpeed(-elbowMotor);
            this.leftElbow.setLimits(leftElbowLimits.x, leftElbowLimits.y + 10.0f);
            this.leftElbow.setMaxMotorTorque(restForce);
            this.rightElbow.setMotorSpeed(elbowMotor);
            this.rightElbow.setLimits(rightElbowLimits.x - 10.0f, rightElbowLimits.y);
            this.rightElbow.setMaxMotorTorque(restForce);
        }
    }

    /**
     * Sets the gravity scale of all five bodies to 0 or 1; the bodies must exist from init.
     */
    public void setGravityDisabled(boolean disabled)
    {
        torso.body.setGravityScale(disabled ? 0 : 1);
        leftUpperArm.body.setGravityScale(disabled ? 0 : 1);
        leftForearm.body.setGravityScale(disabled ? 0 : 1);
        rightUpperArm.body.setGravityScale(disabled ? 0 : 1);
        rightForearm.body.setGravityScale(disabled ? 0 : 1);
    }
}
