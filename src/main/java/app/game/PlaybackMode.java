/*
 * Declares three playback modes as plain constants with no fields or methods.
 */
package app.game;

public enum PlaybackMode {
	PlayIfAvailable,

	SoftForcePlay,

	HardForcePlay
}
