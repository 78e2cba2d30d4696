/*
 * Static helpers that build Box2D joints between two bodies. Each helper fills a joint definition
 * from its arguments, passes it to World.createJoint and casts the returned Joint to the concrete
 * type. Anchors are given in each body's local coordinates, and the world creates and owns the
 * joint.
 */
package app.level;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RopeJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;

import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public class JointFactory {
    /**
     * Pins b to a at the anchors so that they rotate freely about the shared point; limits and
     * motor keep the definition defaults.
     */
    public static RevoluteJoint createRevoluteJoint(Body a, Body b, World world, Vector2 anchorA, Vector2 anchorB, boolean collideConnected) {
        RevoluteJointDef def = new RevoluteJointDef();
        def.bodyA = a;
        def.bodyB = b;
        def.collideConnected = collideConnected;
        // Anchors are copied field by field into the definition's own vectors, so later changes to
        // the caller's Vector2 do not affect the definition.
        def.localAnchorA.x = anchorA.x;
        def.localAnchorA.y = anchorA.y;
        def.localAnchorB.x = anchorB.x;
        def.localAnchorB.y = anchorB.y;
        return (RevoluteJoint)world.createJoint(def);
    }

    /**
     * Caps the distance between the two anchors at length, while the bodies may still move closer
     * together; the anchors are copied with set.
     */
    public static RopeJoint createRopeJoint(Body a, Body b, World world, float length, Vector2 anchorA, Vector2 anchorB, boolean collideConnected) {
        RopeJointDef def = new RopeJointDef();
        def.bodyA = a;
        def.bodyB = b;
        def.maxLength = length;
        def.localAnchorA.set(anchorA);
        def.localAnchorB.set(anchorB);
        def.type = JointDef.JointType.RopeJoint;
        def.collideConnected = collideConnected;

        return (RopeJoint)world.createJoint(def);
    }

    /**
     * Glues b to a at the anchors and holds their relative angle at the given value in degrees.
     */
    public static WeldJoint createWeldJoint(Body a, Body b, World world, Vector2 anchorA, Vector2 anchorB, float angle, boolean collideConnected) {
        WeldJointDef def = new WeldJointDef();
        def.bodyA = a;
        def.bodyB = b;
        def.collideConnected = collideConnected;
        // Box2D works in radians, so degrees are converted here; 90 becomes about 1.5708.
        def.referenceAngle = angle * MathUtils.degreesToRadians;
        def.localAnchorA.x = anchorA.x;
        def.localAnchorA.y = anchorA.y;
        def.localAnchorB.x = anchorB.x;
        def.localAnchorB.y = anchorB.y;
        return (WeldJoint)world.createJoint(def);
    }
}
