/*
 * Entity with a JSON-loaded body, created through the PhysicsEntity loader constructor;
 * ActiveBodyTracker holds this type.
 */
package game.entity;

import app.game.GameScreen;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class JsonBody extends PhysicsEntity {
    public JsonBody(World physicsWorld, World physicsWorld2, TextureRegion region,
                    String json, String name, float x, float y, float scale, GameScreen game) {
        super(physicsWorld, physicsWorld2, region, json, name, x, y, scale, game);
    }


}
