// Stands in for the obfuscated library name o.j_2: libGDX's com.badlogic.gdx.graphics.g2d.Sprite.
package o;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Color;

public class j_2 extends Sprite {

	public j_2(TextureRegion region) {
		super(region);
	}

	public j_2(com.badlogic.gdx.graphics.Texture texture) {
		super(texture);
	}

	/** draw */
	public void o(Batch batch) {
		draw(batch);
	}

	/** setScale */
	public void R(float scaleX, float scaleY) {
		setScale(scaleX, scaleY);
	}

	/** setPosition */
	public void O(float x, float y) {
		setPosition(x, y);
	}

	/** getX */
	public float z() {
		return getX();
	}

	/** getY */
	public float A() {
		return getY();
	}

	/** getWidth */
	public float c() {
		return getWidth();
	}

	/** getHeight */
	public float b() {
		return getHeight();
	}

	/** setCenter */
	public void G(float x, float y) {
		setCenter(x, y);
	}

	/** rotate (B sorts before P, as rotate before setRotation) */
	public void B(float degrees) {
		rotate(degrees);
	}

	/** setRotation */
	public void P(float degrees) {
		setRotation(degrees);
	}

	/** setScale */
	public void Q(float scaleXY) {
		setScale(scaleXY);
	}

	/** getScaleX */
	public float v() {
		return getScaleX();
	}

	/** translate */
	public void V(float x, float y) {
		translate(x, y);
	}

	/** setAlpha */
	public void E(float a) {
		setAlpha(a);
	}

	/** getWidth */
	public float y() {
		return getWidth();
	}

	/** getHeight */
	public float r() {
		return getHeight();
	}

	/** setColor */
	public void J(float r, float g, float b, float a) {
		setColor(r, g, b, a);
	}

	/** setColor (an n.b_2 is read through its obfuscated channel fields) */
	public void K(Color tint) {
		if (tint instanceof n.b_2) {
			n.b_2 c = (n.b_2) tint;
			setColor(c.a, c.b, c.c, c.d);
		} else {
			setColor(tint);
		}
	}

	/** getColor */
	public Color q() {
		return getColor();
	}

	/** flip */
	public void a(boolean x, boolean y) {
		flip(x, y);
	}

	/** setOrigin */
	public void L(float originX, float originY) {
		setOrigin(originX, originY);
	}

	/** draw(batch, alphaModulation) */
	public void p(Batch batch, float alphaModulation) {
		draw(batch, alphaModulation);
	}

	/** setSize */
	public void S(float width, float height) {
		setSize(width, height);
	}

	/** setBounds */
	public void F(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	/** setRegion */
	public void l(float x, float y, float width, float height) {
		setRegion((int) x, (int) y, (int) width, (int) height);
	}

	/** getRegionX */
	public int d() {
		return getRegionX();
	}

	/** getRegionY */
	public int e() {
		return getRegionY();
	}

	/** getWidth */
	/** getHeight */

	/** getScaleX */
	/** getScaleY */

	public float w() {
		return getScaleY();
	}

	/** setScale */
	/** setSize */

	/** setOriginCenter */
	public void M() {
		setOriginCenter();
	}

	/** setBounds */
	/** setColor */

	/** setColor */


	/** getColor */


	/** draw(batch, alphaModulation) */
	/** setRegion */

	public void m(TextureRegion region) {
		setRegion(region);
	}
}
