package app.game;

/**
 * Enum for defining spawn modes for emitter fields.
 */
public enum SpawnMode {
	/**
	 * Reordering or adding constants changes values() and ordinal().
	 */
	FIXED
}
