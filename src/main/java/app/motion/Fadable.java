/*
 * Contract for objects whose visibility is set from an alpha value.
 */
package app.motion;

public interface Fadable {
    public void fade(float alpha);
}
