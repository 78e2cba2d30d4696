/*
 * Lists seven spark quality constants: None, plus Static and Animated variants for three tiers.
 */
package app.game;

public enum SparkQuality {
	None,
	Static_Normal,
	Static_Hard,
	Static_Insane,
	Animated_Normal,
	Animated_Hard,
	Animated_Insane
}
