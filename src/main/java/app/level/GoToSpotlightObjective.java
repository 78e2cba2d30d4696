/*
 * Completes when the ship has entered enough distinct cone lights. Each update takes the player's
 * centre point and tests it against every ConeLight in the level's lights. A light that contains
 * the point for the first time is recorded and increments the session's lightsReached. When that
 * total reaches the limit, the state turns Completed and update returns true once. Unlike most
 * objectives here, reset fails an objective still open at level end.
 */
package app.level;

import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;
import com.badlogic.gdx.utils.Align;

public class GoToSpotlightObjective extends AbstractObjective implements Entity {

    int limit;
    /**
     * Lights already counted, so staying inside one cone across many frames counts it only once;
     * the set is never cleared.
     */
    private final java.util.HashSet<Object> reachedLights = new java.util.HashSet<>();

    // State
    String label = "";

    public GoToSpotlightObjective(GameScreen game, app.endgame.GameScreen screen, int count) {
        super(game, screen);
        this.state = LevelStatus.InProgress;
        this.type = ObjectiveType.GoToSpotlight;
        this.icon = game.textureManager.getRegion("images_game.pack", "LightBeamTurret");
        this.limit = count;
        this.label = "x " + count;

        this.title = game.strings.get("ObjectiveGoToSpotlightTitle");
        this.description = game.strings.format("ObjectiveGoToSpotlightDescription", Integer.toString(count));
    }

    @Override
    public void reset() {
        if (state == LevelStatus.InProgress)
            state = LevelStatus.Failed;
    }

    @Override
    public boolean update(float dt) {
        // Each spotlight (a swinging cone light of the Lights layer) the ship enters counts once.
        if (screen.levelData != null && screen.levelData.player != null) {
            float shipX = screen.levelData.player.getX(Align.center);
            float shipY = screen.levelData.player.getY(Align.center);
            // Lights that are not ConeLight are skipped; contains tests the ship's centre against
            // the cone's area.
            for (app.motion.Fadable light : screen.levelData.lights) {
                if (light instanceof box2dLight.ConeLight && !reachedLights.contains(light)
                        && ((box2dLight.ConeLight) light).contains(shipX, shipY)) {
                    reachedLights.add(light);
                    screen.session.incrementLightsReached();
                }
            }
        }
        System.out.println(screen.session.lightsReached);
        // Compares the session total, not the size of reachedLights; with a limit of 2, entering
        // the second distinct cone flips the state on that frame.
        if (screen.session.lightsReached >= limit && state == LevelStatus.InProgress) {
            state = LevelStatus.Completed;
            return true;
        }
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public ObjectiveType getType() {
        return type;
    }

    @Override
    public LevelStatus getState() {
        return state;
    }
}
