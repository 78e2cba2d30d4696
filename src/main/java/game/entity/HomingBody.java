package game.entity;

import app.endgame.GameScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.utils.Align;

/**
 * Sprite placed on the line from the hull anchor (hull position plus offset) toward the target. It
 * is positioned and drawn only while a target is set.
 */
public class HomingBody extends Sprite {
    static {
        Tween.registerAccessor(HomingBody.class, new HomingBodyAccessor());
    }

    GameScreen screen;
    boolean wasOffScreen = true;
    Vector2 target = null;
    public float alpha = 1f;
    public float farAlpha = 0.4f;
    float nearAlpha = 0.001f;
    float tweenDuration = 0.2f;

    public HomingBody(TextureRegion texture, GameScreen screen) {
        super(texture);
        this.screen = screen;
    }

    public float getCenterX() {
        return getX() + getWidth() / 2f;
    }

    public float getCenterY() {
        return getY() + getHeight() / 2f;
    }

    public void clearTarget() {
        target = null;
    }

    public void setTarget(float x, float y) {
        if (target == null) target = new Vector2();
        target.x = x;
        target.y = y;
    }

    private void aimAtTarget() {
        // offScreen is true while the target is outside the camera bounds. The alpha tweens start
        // only on a change between the two states, never every frame.
        boolean offScreen = !screen.camera.frustum.pointInFrustum(target.x, target.y, 0);
        if (!wasOffScreen && offScreen) {
            // Killing the running ALPHA tween first keeps two tweens from writing alpha at once.
            screen.tweenManager.killTarget(this, HomingBodyAccessor.ALPHA);
            Tween.to(this, HomingBodyAccessor.ALPHA, tweenDuration).target(farAlpha).start(screen.tweenManager);
        } else if (wasOffScreen && !offScreen) {
            screen.tweenManager.killTarget(this, HomingBodyAccessor.ALPHA);
            Tween.to(this, HomingBodyAccessor.ALPHA, tweenDuration).target(nearAlpha).start(screen.tweenManager);
        }
        wasOffScreen = offScreen;

        PlayerShip hull = screen.levelData.player;
        float angle = (float) Math.atan2(hull.getY(Align.center) + hull.offset.y - target.y, hull.getX(Align.center) + hull.offset.x - target.x);
        // The angle points from the target to the hull, so subtracting pi reverses it. The body is
        // then placed from the hull toward the target.
        float cX = (float) Math.cos(angle - MathUtils.PI);
        float cY = (float) Math.sin(angle - MathUtils.PI);
        float startX = hull.getX(Align.center) + hull.offset.x;
        float startY = hull.getY(Align.center) + hull.offset.y;
        // Capped at 310 and shortened by the sprite height. A target 200 away with height 40 gives
        // 160. If the target is closer than the height, the value goes negative and the body lands
        // behind the hull.
        float maxDist = Math.min(310f, Vector2.dst(startX, startY, target.x, target.y) - getHeight());
        setPosition(hull.getX(Align.center) + hull.offset.x + cX * maxDist, hull.getY(Align.center) + hull.offset.y + cY * maxDist);
        // A quarter-turn offset on the angle in degrees.
        setRotation(angle * MathUtils.radiansToDegrees - 90);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (target != null) {
            aimAtTarget();
            // The alpha field is the opacity, so ALPHA tweens fade the body.
            super.draw(batch, alpha);
        }
    }

}
