/*
 * Joins a cylinder body to a base body with a Box2D prismatic joint, so the cylinder can only
 * slide along one axis set by the given angle. Both bodies are first rotated to that angle at the
 * base's position. The cylinder's gravity is turned off and every fixture on both bodies gets zero
 * friction before the joint is created in the given world.
 */
package app.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import game.entity.PhysicsEntity;

public class JointFactory {

    public static PrismaticJoint createPrismaticJoint(PhysicsEntity baseObjectActor, PhysicsEntity cylinderActor, float cylinderAngleInDegrees, float pistonStart, World world) {
        // Builds the slide axis as a unit vector; for example, 90 degrees turns (1,0) into (0,1).
        Vector2 translation = new Vector2(1,0);
        translation.rotateDeg(cylinderAngleInDegrees);

        Body baseObject = baseObjectActor.body;
        Body cylinderObject = cylinderActor.body;

        // Both bodies are aligned at the base position, turned by the angle in radians
        Vector2 positionToDock = baseObject.getPosition();
        baseObject.setTransform(positionToDock, cylinderAngleInDegrees * MathUtils.degreesToRadians);
        cylinderObject.setTransform(baseObject.getPosition(), cylinderAngleInDegrees * MathUtils.degreesToRadians);
        cylinderObject.setGravityScale(0f);

        for (Fixture fixture : baseObject.getFixtureList()) {
            fixture.setFriction(0);
        }
        for (Fixture fixture : cylinderObject.getFixtureList()) {
            fixture.setFriction(0);
        }

        PrismaticJointDef leftCylinderjointDef = new PrismaticJointDef();
        // The anchor is the cylinder's new position, which is the base's position.
        leftCylinderjointDef.initialize(baseObject, cylinderObject, cylinderObject.getPosition(), translation);
        // Limit and motor are switched on, but their bounds, speed and force keep the
        // PrismaticJointDef defaults.
        leftCylinderjointDef.enableLimit = true;
        leftCylinderjointDef.enableMotor = true;

        // createJoint returns a Joint; it is a PrismaticJoint because the definition passed is a
        // PrismaticJointDef.
        return (PrismaticJoint) world.createJoint(leftCylinderjointDef);
    }
}
