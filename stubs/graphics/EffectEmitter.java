// Stands in for the readable alias graphics.EffectEmitter of libGDX's
// com.badlogic.gdx.graphics.g2d.ParticleEffect (only PlayerShip's engine exhausts use it, and no
// value of it meets a ParticleEffect-typed API). Adds the emit switch the game calls.
package graphics;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class EffectEmitter extends ParticleEffect {
	private boolean emitting = true;

	/** Starts emitting again after stopEmitting (restarts the effect). */
	public void startEmitting() {
		if (emitting) return;
		emitting = true;
		start();
	}

	/** Lets the live particles finish without emitting new ones. */
	public void stopEmitting() {
		if (!emitting) return;
		emitting = false;
		allowCompletion();
	}
}
