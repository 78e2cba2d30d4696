/*
 * Gives the three star tier colours shorter names. Each field is the same Color object as in
 * ShipConfig, so changing one changes the other.
 */
package core;

import app.game.ShipConfig;
import com.badlogic.gdx.graphics.Color;

/**
 * The colours of the three star tiers (a star earned on Normal, Hard or Insane), the same colours
 * the level tiles use for saved stars (ShipConfig.starColorOne/Two/Three).
 */
public final class StarColors {

    public static final Color NORMAL = ShipConfig.starColorOne;
    public static final Color HARD = ShipConfig.starColorTwo;
    public static final Color INSANE = ShipConfig.starColorThree;

    private StarColors() {
    }
}
