/*
 * Circle entity with a lighter density and firm friction that can be pinned to another body by a
 * revolute joint and later torn down.
 */
package game.entity;

import app.game.GameScreen;
import app.level.JointFactory;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class WheelBody extends CircleBody {
    RevoluteJoint joint = null;

    public WheelBody(World physicsWorld, World physicsWorld2, TextureRegion region, float radius, float x,
                     float y, float rotation, GameScreen game) {
        super(physicsWorld, physicsWorld2, region, radius, x, y, rotation, game);
        body.getFixtureList().get(0).setDensity(0.5f);
        body.getFixtureList().get(0).setFriction(1.0f);
        // Changing a fixture's density does not update the mass until resetMassData runs.
        body.resetMassData();
    }

    public void attachToBody(PhysicsEntity anchor) {
        joint = JointFactory.createRevoluteJoint(body, anchor.body, game.physicsWorld, new Vector2(0,0), new Vector2(0, 0), false);
    }

    public void detachJoint() {
        // The joint goes first, since destroying a body also destroys its joints.
        game.physicsWorld.destroyJoint(joint);
        game.physicsWorld.destroyBody(body);
        remove();
    }
}
