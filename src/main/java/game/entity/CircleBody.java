/*
 * Builds a dynamic circle of the given pixel radius with density 1 and passes the diameter to init
 * as both the sprite width and height.
 */
package game.entity;

import app.game.GameScreen;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CircleBody extends PhysicsEntity {
    public CircleBody(World physicsWorld, World physicsWorld2, TextureRegion region, float radius, float x,
                      float y, float rotation, GameScreen game) {
        Shape shape = new CircleShape();
        shape.setRadius(GameScreen.pixelsToMeters(radius));
        BodyDef dynamicDef = new BodyDef();
        dynamicDef.type = (BodyDef.BodyType.DynamicBody);

        Body body = physicsWorld.createBody(dynamicDef);
        body.createFixture(shape, 1.0f);
        // Unlike BoxBody, rotation is passed on as given, and init treats it as radians.
        init(body, physicsWorld, physicsWorld2, region, radius * 2, radius * 2, x, y, rotation, game);
        // The shape can be freed once createFixture has copied it into the fixture.
        shape.dispose();
    }
}
