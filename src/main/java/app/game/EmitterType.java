package app.game;

/** Enumeration representing particle emitter types. */
public enum EmitterType {
	/**
	 * Only constant; ordinal() and values() depend on declaration order.
	 */
	PERIODIC
}
