/*
 * Builds a dynamic Box2D box of the given pixel size with density 1, then hands it to init, which
 * sizes the sprite, places the body and registers the entity.
 */
package game.entity;

import app.game.GameScreen;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public class BoxBody extends PhysicsEntity {
    public BoxBody(World physicsWorld, World physicsWorld2, TextureRegion region, float width, float height, float x, float y,
                   float rotation, GameScreen game) {

        Rectangle rect = new Rectangle(x, y, width, height);

        PolygonShape polygon = new PolygonShape();
        Vector2 boxPosition = new Vector2(0, 0);

        // setAsBox takes half extents in meters, so a 64 by 32 pixel box gives halves of
        // pixelsToMeters(32) and pixelsToMeters(16), centered on the body origin.
        float boxWidth = GameScreen.pixelsToMeters(rect.width / 2);
        float boxHeight = GameScreen.pixelsToMeters(rect.height / 2);
        polygon.setAsBox(boxWidth, boxHeight, boxPosition, 0);
        BodyDef dynamicDef = new BodyDef();
        dynamicDef.type = (BodyDef.BodyType.DynamicBody);

        Body body = physicsWorld.createBody(dynamicDef);
        body.createFixture(polygon, 1.0f);

        // rotation arrives in degrees, and init expects radians.
        init(body, physicsWorld, physicsWorld2, region, width, height, x, y, rotation * MathUtils.degreesToRadians, game);
        polygon.dispose();
    }
}
