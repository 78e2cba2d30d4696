/*
 * Names eight ship sound identifiers as constants that carry no data.
 */
package app.game;

/**
 * Enum for sound identifiers.
 */
public enum ShipSoundType {
	LASER_FIRE_1x,
	LASER_FIRE_2x,
	LASER_FIRE_3x,
	LASER_FIRE_4x,
	LASER_EXPLOSION,
	TARGET_LOCKED,
	CHECKPOINT_REACHED,
	EMERGENCY_RECOVER_START
}
