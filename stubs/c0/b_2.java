// Stands in for the obfuscated library name c0.b_2: libGDX's com.badlogic.gdx.scenes.scene2d.Actor.
// The game keeps Images, Buttons, Labels and Tables in c0.b_2-typed variables, and these are
// different Actor subclasses, so the name is an interface that each scene2d stub (d0.*) implements;
// every method hands on to the real Actor member of the object itself.
package c0;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public interface b_2 {

	private Actor actor() {
		return (Actor) this;
	}

	/** getWidth */
	default float K() {
		return actor().getWidth();
	}

	/** getHeight */
	default float y() {
		return actor().getHeight();
	}

	/** getX */
	default float L() {
		return actor().getX();
	}

	/** getY */
	default float N() {
		return actor().getY();
	}

	/** getX(alignment) */
	default float M(int alignment) {
		return actor().getX(alignment);
	}

	/** getY(alignment) */
	default float O(int alignment) {
		return actor().getY(alignment);
	}

	/** getColor */
	default Color w() {
		return actor().getColor();
	}

	/** setWidth */
	default void v0(float width) {
		actor().setWidth(width);
	}

	/** setHeight */
	default void i0(float height) {
		actor().setHeight(height);
	}

	/** setX */
	default void w0(float x) {
		actor().setX(x);
	}

	/** setY */
	default void x0(float y) {
		actor().setY(y);
	}

	/** setPosition */
	default void l0(float x, float y) {
		actor().setPosition(x, y);
	}

	/** setPosition(x, y, alignment) */
	default void m0(float x, float y, int alignment) {
		actor().setPosition(x, y, alignment);
	}

	/** setSize */
	default void q0(float width, float height) {
		actor().setSize(width, height);
	}

	/** setBounds */
	default void e0(float x, float y, float width, float height) {
		actor().setBounds(x, y, width, height);
	}

	/** setOrigin */
	default void j0(float originX, float originY) {
		actor().setOrigin(originX, originY);
	}

	/** setScale */
	default void o0(float scale) {
		actor().setScale(scale);
	}

	/** setColor */
	default void f0(float r, float g, float b, float a) {
		actor().setColor(r, g, b, a);
	}

	/** setVisible */
	default void u0(boolean visible) {
		actor().setVisible(visible);
	}

	/** isVisible */
	default boolean S() {
		return actor().isVisible();
	}

	/** setTouchable */
	default void s0(Touchable touchable) {
		actor().setTouchable(touchable);
	}

	/** addListener */
	default boolean m(EventListener listener) {
		return actor().addListener(listener);
	}

	/** setUserObject */
	default void t0(Object userObject) {
		actor().setUserObject(userObject);
	}

	/** getUserObject */
	default Object J() {
		return actor().getUserObject();
	}

	/** hit */
	default Actor Q(float x, float y, boolean touchable) {
		return actor().hit(x, y, touchable);
	}

	/** localToStageCoordinates */
	default Vector2 V(Vector2 localCoords) {
		return actor().localToStageCoordinates(localCoords);
	}

	/** getScaleX */
	default float E() {
		return actor().getScaleX();
	}

	/** getRotation */
	default float D() {
		return actor().getRotation();
	}

	/** setRotation */
	default void n0(float degrees) {
		actor().setRotation(degrees);
	}

	/** setColor */
	default void g0(Color color) {
		actor().setColor(color);
	}

	/** remove */
	default boolean a0() {
		return actor().remove();
	}

	/** getParent */
	default com.badlogic.gdx.scenes.scene2d.Group C() {
		return actor().getParent();
	}

	/** getTop */
	default float H() {
		return actor().getTop();
	}

	/** rotateBy */
	default void b0(float amountInDegrees) {
		actor().rotateBy(amountInDegrees);
	}
}
