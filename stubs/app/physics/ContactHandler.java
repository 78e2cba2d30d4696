// Stands in for app.physics.ContactHandler, a readable alias of libGDX's
// com.badlogic.gdx.physics.box2d.ContactListener (implemented by the game).
package app.physics;

import com.badlogic.gdx.physics.box2d.ContactListener;

public interface ContactHandler extends ContactListener {
}
