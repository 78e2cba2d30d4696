/*
 * A cone light that the tween engine can animate. The static block registers SpinnerProperties as
 * its accessor, and each animate method starts a tween on the screen's tweenManager. That tween
 * then drives the light through setRotation, setTilt and setScale. The angle field mirrors the
 * direction last set, so getAngle and animateTurnTo can read it. animateArc and animateTurnTo turn
 * a target point into a cone width, a reach and a heading by way of distanceTo and angleTo.
 */
package app.motion;

import app.endgame.GameScreen;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import box2dLight.ConeLight;
import box2dLight.RayHandler;
import com.badlogic.gdx.graphics.Color;

public class Spinner extends ConeLight implements Fadable {
    private boolean animating =  false;
    /**
     * startAngle and endAngle hold the min and max of the latest animateSpin call.
     */
    private float angle, startAngle = 0 , endAngle = 90;
    app.game.GameScreen game;
    GameScreen screen;

    static {
        // Registered before any Spinner exists, so its tweens find their accessor.
        Tween.registerAccessor(Spinner.class, new SpinnerProperties());
    }


    public Spinner(RayHandler rayHandler, int rays, Color color , float distance, float x, float y, float directionDegree, float coneDegree, app.game.GameScreen game, GameScreen screen) {
        super(rayHandler, rays, color, distance, x, y, directionDegree, coneDegree);
        // angle starts at the constructor's direction, so a turn made before any rotation measures
        // from the light's real heading.
        angle = directionDegree;
        this.game = game;
        this.screen = screen;
    }


    /**
     * Java's % keeps the sign, so 370 becomes 10 but -30 stays -30; the wrapped value is both
     * stored in angle and passed to setDirection.
     */
    public void setRotation(float rotation) {
        super.setDirection(angle = (rotation % 360));
    }

    @Override
    public void fade(float alpha) {

    }

    /** The cone's half-angle in degrees (what animateTilt moves). */
    public float getTilt() {
        return getConeDegree();
    }

    public void setTilt(float tilt) {
        setConeDegree(tilt);
    }

    /** The light's reach (what animatePulse moves). */
    public float getScale() {
        return getDistance();
    }

    public void setScale(float scale) {
        setDistance(scale);
    }

    public com.badlogic.gdx.math.Vector2 getOrigin() {
        return getPosition();
    }

    public float getAngle()
    {
        return angle%360;
    }

    /**
     * Straight-line distance from the light's position to (x, y); from (0, 0) to (3, 4) it is 5.
     */
    public float distanceTo(float x, float y)
    {
        float x2 = getX();
        return (float) Math.sqrt(Math.pow(y - getY(),2) + Math.pow(x - x2, 2));
    }

    /**
     * atan2 gives the heading from the light to the point in the range -180 to 180; a point
     * straight above gives 90.
     */
    public float angleTo(float x, float y)
    {
        float x2 = getX();
        // radians to degrees
        return (float) (Math.atan2((y - getY()), (x - x2)) * 57.29578f);
    }

    // Turns to min, then swings between max and min forever
    public void animateSpin(int turnTime, int swingTime, int pauseTime, int min, int max) {
        animating = true;
        // Times arrive in milliseconds and the tween engine takes seconds, so 1500 becomes 1.5.
        float pause = pauseTime/1000f;
        float swing = swingTime/1000f;
        startAngle = min;
        endAngle = max;
        TweenCallback callback = new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // This runs once the turn to min completes, so the swing always starts from min:
                // go to max, wait pause, return to min, and repeat forever with pause between
                // cycles.
                Timeline.createSequence().push(Tween.to(Spinner.this, SpinnerProperties.ANGLE, swing).target(max)).
                        push(Tween.to(Spinner.this, SpinnerProperties.ANGLE, swing).target(min).delay(pause)).repeat(Tween.INFINITY, pause).start(screen.tweenManager);
            }
        };
        Tween.to(this, SpinnerProperties.ANGLE, turnTime/1000f).target(min).setCallback(callback).start(screen.tweenManager);
    }

    public void animateTilt(float angle, float speed)
    {
        Tween.to(this, SpinnerProperties.TILT, speed).target(angle).start(screen.tweenManager);
    }

    public void animateAngle(float angle, float speed)
    {
        Tween.to(this, SpinnerProperties.ANGLE, speed).target(angle).start(screen.tweenManager);
    }

    public void animatePulse(float scale, float speed)
    {
        // The reach target is 1.5 times the given scale, so animatePulse(10, s) grows the light to
        // 15.
        Tween.to(this, SpinnerProperties.SCALE, speed).target(1.5f * scale).start(screen.tweenManager);
    }

    public  void animateArc(float x, float y, float width, float speed)
    {
        // With h the distance and w half the width, asin(w / sqrt(h² + w²)) is the half-angle of a
        // cone whose edge passes w beside the point; h = 3 and width = 8 give asin(4/5) ≈ 53.13°,
        // and a reach of 1.5 × 3 = 4.5.
        float h = distanceTo(x, y);
        float w = width/2f;
        float tiltAngle = (float) Math.asin(w / (float) Math.sqrt(Math.pow(h, 2) + Math.pow(w, 2)));
        animateTilt(tiltAngle * 57.29578f, speed);
        animatePulse(h, speed);
    }

    // Turns the shorter way round
    public  void animateTurnTo(float x, float y, float speed)
    {
        float targetAngle = angleTo(x, y);
        // A raw difference over 180 shifts the target by 360 toward the current angle; angle 170
        // and target -170 give 190, a 20° turn instead of 340°.
        if (Math.abs(targetAngle - angle) > 180)
            if (angle > targetAngle)
                targetAngle += 360;
            else
                targetAngle -= 360;

        animateAngle(targetAngle, speed);
    }
}
