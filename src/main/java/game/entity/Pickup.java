/*
 * A physics entity that floats with gravity off and is drawn as invisible. It waits to be swept up
 * by the player's exhaust area.
 */
package game.entity;

import com.badlogic.gdx.physics.box2d.World;

import app.game.GameScreen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;


import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

public class Pickup extends PhysicsEntity {

    public Pickup(World physicsWorld, World worldShip, TextureRegion texture, String json,
            String bodyName, float worldPixelsX, float worldPixelsY, float scale, GameScreen gameScreen) {

        super(physicsWorld, worldShip, texture, json, bodyName, worldPixelsX, worldPixelsY, scale,
                gameScreen);

        body.setGravityScale(0);
        visible = false;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // When its centre falls inside that area, it refills the exhaust by 50, sets off an effect
        // and then moves its body far away and puts it to sleep.
        if (body.isActive()) {

            if (this.game.levelData.player.exhaust != null &&
                    this.game.levelData.player.exhaust.contains(getX(Align.center), getY(Align.center))) {
                this.game.levelData.player.exhaust.refill(50);

                Vector2 offset = new Vector2(-10f, 0f);
                // The offset is rotated by the rotation plus 90 degrees. At rotation 0, (-10, 0)
                // becomes (0, -10), so the effect starts 10 units below the centre.
                offset.rotate(getRotation() + 90f);

                this.game.effectManager.explode(1, getX(Align.center) + offset.x, getY(Align.center) + offset.y, true);

                setTransform(-100000, -100000, 0);
                setAwake(false);
            }
        }

    }

}
