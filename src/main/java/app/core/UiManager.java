/*
 * Keeps a queue of UI components and calls update on each one every frame, removing those whose
 * update returns true.
 */
package app.core;

import app.game.GameScreen;
import app.ui.UiComponent;
import com.badlogic.gdx.utils.Array;

/**
 * Runs the queued UI components and background tasks once a frame, in the order they were added,
 * and drops each one as soon as it reports that it is finished.
 */
public class UiManager {

    GameScreen game;
    private final Array<UiComponent> components = new Array<UiComponent>();

    public UiManager(GameScreen game) {
        this.game = game;
    }

    public void add(UiComponent component) {
        components.add(component);
    }

    /**
     * A component added while the queue runs is first updated in the next frame.
     */
    public void update(float delta) {
        // The loop walks a snapshot, so removing a finished component from the live list, or
        // adding a new one, cannot disturb this pass.
        Object[] running = components.toArray(Object.class);

        for (Object component : running) {
            if (((UiComponent) component).update(delta)) {
                // Compares by identity, so only this exact instance is removed even if an equal
                // component is also queued.
                components.removeValue((UiComponent) component, true);
            }
        }
    }
}
