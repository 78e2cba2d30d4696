package app.game;

import com.badlogic.gdx.graphics.Color;

/** Configuration values for ship rendering and behavior. */
public class ShipConfig {
	// Atlas region names
	public final String shipBodyName = "ShipBody";
	public final String shipBodyStripeName = "ShipBodyStripe";
	public final String shipBodyStripeGlowName = "ShipBodyStripeGlow";
	public final String shipEnginesName = "ShipEngines";

	// Colors
	public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
	public static final Color YELLOW = new Color(1f, 1f, 0.3f, 1f);
	public static final Color ORANGE = new Color(1f, 0.4f, 0.1f, 1f);
	// The same colours per difficulty and per star tier
	public static final Color normalColor = WHITE;
	public static final Color hardColor = YELLOW;
	public static final Color insaneColor = ORANGE;
	public static final Color starColorOne = WHITE;
	public static final Color starColorTwo = YELLOW;
	public static final Color starColorThree = ORANGE;

	// Trail tuning arrays
	public static final float[] VOLUME_LEVELS = { 0f, 0.3f, 0.6f, 1f };
	public static final int[] TEXTURE_SIZES = { 128, 256, 512 };
	public static final float[] LIGHT_SCALES = { 0.2f, 0.3f, 0.4f };
	public static final int[] PARTICLE_COUNTS = { 8, 12, 20 };
	public static final boolean[] LOOPING_ENABLED = { true, true, false };
	public static final boolean[] GLOW_ENABLED = { false, true, true };

	// Splash effect configurations (Index: 0=Off, 1=Low, 2=High)
	public static final String[] SPLASH_FILES = { "NONE", "WaterSplashStable_Low.p", "WaterSplashStable_High.p" };
	public static final int[] BURST_COUNTS = { 0, 5, 15 };
	public static final boolean[] SPLASH_ENABLED = { false, true, true };

	// Spark effect configurations (Index: 0=None, 1=Low, 2=High)
	public static final String[] SPARK_FILES = { "NONE", "Sparks_Low.p", "Sparks_High.p" };
	public static final String[] QUALITY_NAMES = { "NONE", "Low_Quality", "High_Quality" };

	// Light settings of the current graphics quality (index 0..2), read by the level builders as
	// context.qualityTable: ray counts of a laser bolt's light and of the ship's light, and the
	// contact filter that decides which fixtures shadow a laser's light.
	public static final int[] LASER_LIGHT_RAYS = { 6, 12, 24 };
	public static final int[] SHIP_LIGHT_RAYS = { 32, 64, 128 };
	public int laserLight = LASER_LIGHT_RAYS[2];
	public int shipLight = SHIP_LIGHT_RAYS[2];
	public final com.badlogic.gdx.physics.box2d.Filter laserLightFilter = new com.badlogic.gdx.physics.box2d.Filter();

	/** Picks the light settings of a graphics quality; PlayerProfile calls it when the quality is applied. */
	public void applyLightQuality(int quality) {
		laserLight = LASER_LIGHT_RAYS[quality];
		shipLight = SHIP_LIGHT_RAYS[quality];
	}
}
