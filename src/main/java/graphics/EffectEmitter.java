/*
 * Adds an emitting flag to a ParticleEffect, so start and allowCompletion are called only on a
 * real change; repeated calls in the same direction do nothing.
 */
package graphics;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * A libGDX ParticleEffect that can be switched between emitting and letting its live particles
 * run out (PlayerShip's engine exhausts).
 */
public class EffectEmitter extends ParticleEffect {
	private boolean emitting = true;

	/** Starts emitting again after stopEmitting (restarts the effect). */
	public void startEmitting() {
		// The guard keeps an already running effect from being restarted when startEmitting is
		// called every frame.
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
