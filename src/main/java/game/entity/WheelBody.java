package game.entity;

import app.game.GameApp;
import app.level.JointFactory;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import math.Vec2;

public class WheelBody extends CircleBody {
    RevoluteJoint joint = null;

    public WheelBody(World physicsWorld, World physicsWorld2, TextureRegion screen, float r, float x,
                     float y, float rotation, GameApp game) {
        // The body and its first fixture exist only after super returns.
        super(physicsWorld, physicsWorld2, screen, r, x, y, rotation, game);
        ((Fixture)body.g().get(0)).d(0.5f);
        ((Fixture)body.g().get(0)).f(1.0f);
        body.v();
    }

    public void attachToBody(PhysicsEntity anchor) {
        // The joint anchors both bodies at their local origins. attachToBody must run before
        // detachJoint.
        joint = JointFactory.createRevoluteJoint(body, anchor.body, game.physicsWorld, new Vec2(0,0), new Vec2(0, 0), false);
    }

    public void detachJoint() {
        // The joint goes first. Destroying the body would also destroy its joints, and this
        // reference would then be invalid.
        game.physicsWorld.destroyJoint(joint);
        game.physicsWorld.destroyBody(body);
        deactivate();
    }
}
