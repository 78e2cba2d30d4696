/*
 * Holds no sound resources: the constructor and dispose are both empty, so disposing it has no
 * effect.
 */
package app.audio;

import com.badlogic.gdx.utils.Disposable;

/**
 * The play screen's own sound resources. The level's sounds are played through the game's audio
 * director, so this holds nothing of its own; the screen disposes it with its other resources.
 */
public class AudioSystem implements Disposable {

    public AudioSystem() {
    }

    @Override
    public void dispose() {
    }
}
