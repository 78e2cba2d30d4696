// Stands in for app.pause.Pausable, a readable alias of gdx-controllers'
// com.badlogic.gdx.controllers.ControllerListener: the screens that listen to controllers, which the
// ScreenManager registers with the Controllers while they are shown.
package app.pause;

import com.badlogic.gdx.controllers.ControllerListener;

public interface Pausable extends ControllerListener {
}
