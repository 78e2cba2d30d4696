package core;

import app.game.ShipConfig;

/**
 * The colours of the three star tiers (a star earned on Normal, Hard or Insane), the same colours
 * the level tiles use for saved stars (ShipConfig.starColorOne/Two/Three).
 */
public final class StarColors {

    public static final n.b_2 NORMAL = of(ShipConfig.starColorOne);
    public static final n.b_2 HARD = of(ShipConfig.starColorTwo);
    public static final n.b_2 INSANE = of(ShipConfig.starColorThree);

    private StarColors() {
    }

    private static n.b_2 of(com.badlogic.gdx.graphics.Color color) {
        return new n.b_2(color.r, color.g, color.b, color.a);
    }
}
