// Stands in for the obfuscated library name d.e_2: box2dlights' box2dLight.PointLight.
package d;

import box2dLight.PointLight;
import box2dLight.RayHandler;
import com.badlogic.gdx.graphics.Color;

public class e_2 extends PointLight {

	public e_2(RayHandler rayHandler, int rays) {
		super(rayHandler, rays);
	}

	public e_2(RayHandler rayHandler, int rays, Color color, float distance, float x, float y) {
		super(rayHandler, rays, color, distance, x, y);
	}

	/** setActive */
	public void V(boolean active) {
		setActive(active);
	}

	/** setPosition */
	public void Y(float x, float y) {
		setPosition(x, y);
	}

	/** setDistance */
	public void X(float distance) {
		setDistance(distance);
	}

	/** setColor */
	public void C(float r, float g, float b, float a) {
		setColor(r, g, b, a);
	}

	/** setColor */
	public void G(Color color) {
		setColor(color);
	}

	/** setSoft */
	public void c0(boolean soft) {
		setSoft(soft);
	}

	/** setXray */
	public void d0(boolean xray) {
		setXray(xray);
	}
}
