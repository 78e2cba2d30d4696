// Stands in for app.joints.PickQuery, a readable alias of libGDX's
// com.badlogic.gdx.physics.box2d.joints.MouseJointDef (values made only by its own constructor).
package app.joints;

import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

public class PickQuery extends MouseJointDef {

	public PickQuery() {
	}
}
