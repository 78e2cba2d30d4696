/*
 * Entity whose body comes from a named shape in a JSON file, built entirely by the PhysicsEntity
 * loader constructor with nothing added here.
 */
package game.entity;

import app.game.GameScreen;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ConfiguredBody extends PhysicsEntity {
    public ConfiguredBody(World physicsWorld, World physicsWorld2, TextureRegion region,
                          String json, String name, float x, float y, float scale, GameScreen game) {
        super(physicsWorld, physicsWorld2, region, json, name, x, y, scale, game);
    }
}
