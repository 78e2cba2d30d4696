// Stands in for app.graphics.Atlas, a readable alias of box2dlights' box2dLight.RayHandler (values
// made only by its own constructor).
package app.graphics;

import box2dLight.RayHandler;
import com.badlogic.gdx.physics.box2d.World;

public class Atlas extends RayHandler {

	public Atlas(World world, int fboWidth, int fboHeight) {
		super(world, fboWidth, fboHeight);
	}
}
