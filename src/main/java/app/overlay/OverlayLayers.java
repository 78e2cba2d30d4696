/*
 * Keeps an ordered list of guide markers. add appends each marker once; update steps all of them
 * and then drops those that report done; draw paints the rest, in the order they were added, only
 * at the after-stage render pass.
 */
package app.overlay;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.endgame.GameScreen;
import app.game.RenderStage;
import guide.GuideEntity;

/**
 * The in-world overlay markers of the running level (guide markers placed by the level scripts and
 * the mini-games). They are stepped with the world and drawn over the stage; a marker that is done
 * is dropped.
 */
public class OverlayLayers {

    final app.game.GameScreen game;
    final GameScreen screen;
    final ArrayList<GuideEntity> markers = new ArrayList<GuideEntity>();

    public OverlayLayers(app.game.GameScreen game, GameScreen screen) {
        this.game = game;
        this.screen = screen;
    }

    public void add(GuideEntity marker) {
        // Null and duplicate markers are ignored, so a marker added twice is still stepped only
        // once per update.
        if (marker != null && !markers.contains(marker)) {
            markers.add(marker);
        }
    }

    public void update(float delta) {
        // Every marker is stepped before any is removed, so a marker that finishes this frame
        // still gets its final update.
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).update(delta);
        }
        // Walking backwards keeps the indexes of markers not yet visited valid when one is
        // removed.
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (markers.get(i).isDone()) {
                markers.remove(i);
            }
        }
    }

    /** The markers are drawn once, after the stage. */
    public void draw(Batch batch, float delta, RenderStage renderStage) {
        if (renderStage != RenderStage.AFTER_STAGE) {
            return;
        }
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).draw(batch, delta);
        }
    }
}
