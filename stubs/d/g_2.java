// Stands in for the obfuscated library name d.g_2: box2dlights' box2dLight.RayHandler; hands on to it.
package d;

import box2dLight.RayHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.World;

public class g_2 extends RayHandler {

	public g_2(World world, int fboWidth, int fboHeight) {
		super(world, fboWidth, fboHeight);
	}

	/** setAmbientLight */
	public void H(Color ambientLight) {
		setAmbientLight(ambientLight);
	}

	/** setShadows */
	public void V(boolean shadows) {
		setShadows(shadows);
	}

	/** setCombinedMatrix */
	public void Q(Matrix4 combined) {
		setCombinedMatrix(combined);
	}

	/** updateAndRender */
	public void X() {
		updateAndRender();
	}

	/** removeAll */
	public void B() {
		removeAll();
	}

	/** dispose */
	public void a() {
		dispose();
	}
}
