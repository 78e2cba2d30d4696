// Stands in for app.physics.PickQueryCallback, a readable alias of libGDX's
// com.badlogic.gdx.physics.box2d.QueryCallback (implemented by the game).
package app.physics;

import com.badlogic.gdx.physics.box2d.QueryCallback;

public interface PickQueryCallback extends QueryCallback {
}
