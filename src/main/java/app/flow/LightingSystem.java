/*
 * Keeps a list of scripted stages. update steps each one and then drops those that report done.
 * draw passes the batch and render stage to each remaining stage in insertion order.
 */
package app.flow;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.game.GameScreen;
import app.game.RenderStage;
import scenario.AbstractStage;

/**
 * The scripted overlay stages of the running level (the tutorial steps a level script adds). Each
 * stage is updated every step and drawn at every render stage of the play screen until it is done.
 */
public class LightingSystem {

    final GameScreen game;
    final ArrayList<AbstractStage> stages = new ArrayList<AbstractStage>();

    public LightingSystem(GameScreen game) {
        this.game = game;
    }

    public void add(AbstractStage stage) {
        // Nulls and stages already listed (compared with equals) are ignored, so a stage is never
        // updated twice per step.
        if (stage != null && !stages.contains(stage)) {
            stages.add(stage);
        }
    }

    public void update(float delta) {
        for (int i = 0; i < stages.size(); i++) {
            stages.get(i).update(delta);
        }
        // Removal runs backwards so the indices still to be checked do not shift. A stage that
        // finishes in this step is never drawn again.
        for (int i = stages.size() - 1; i >= 0; i--) {
            if (stages.get(i).isDone()) {
                stages.remove(i);
            }
        }
    }

    /**
     * Draws every stage at the given render stage. With needsBeginEnd the batch is begun and ended
     * here, for the render stages the play screen reaches with no batch running.
     */
    public void draw(Batch batch, RenderStage renderStage, boolean needsBeginEnd) {
        // With no stages, the batch is not begun at all.
        if (stages.isEmpty()) {
            return;
        }
        if (needsBeginEnd) {
            batch.begin();
        }
        for (int i = 0; i < stages.size(); i++) {
            stages.get(i).draw(batch, renderStage);
        }
        if (needsBeginEnd) {
            batch.end();
        }
    }
}
