/*
 * Tutorial step that shows a message about using one engine at a time and finishes on its own when
 * its countdown completes, regardless of input.
 */
package tutorial;

import game.entity.HomingBody;
import game.entity.NameTag;

import app.game.CountdownTimer;
import com.badlogic.gdx.graphics.g2d.Batch;
import app.game.RenderStage;

import app.endgame.GameScreen;

import scenario.AbstractStage;

public class EngineTutorial extends AbstractStage {
    NameTag label;
    HomingBody leftArrow, rightArrow;
    boolean finished = false;
    float elapsed = 0;
    float interval = .001f;
    int step = 1;
    CountdownTimer delayTimer = null, timer = null, pauseTimer = null;
    float threshold = .5f;

    public EngineTutorial(app.game.GameScreen game, GameScreen screen) {
        super(game, screen);
        label = new NameTag(screen.game.textureManager.getRegion("images_game.pack", "Shadow"), screen.game.textureManager.getFont("BigFont"),
                "Don't forget that you can use only one engine at a time.", screen.uiStage.getWidth() / 2.f, screen.uiStage.getHeight() * .35f, 200, 100);
        // The countdown is armed here rather than in start(), and only advances through update.
        timer = new CountdownTimer();
        timer.restart(5, true);
    }

    @Override
    public void draw(Batch batch, RenderStage stage) {
        if (finished) {
            return;
        }
        if (stage == RenderStage.BEFORE_UI_UIBATCH) {
            if (this.label != null) {
                this.label.draw(batch, .0167f);
            }
            // No arrows are created for this step, so both checks skip them.
            if (this.leftArrow != null) {
                this.leftArrow.draw(batch);
            }
            if (this.rightArrow != null) {
                this.rightArrow.draw(batch);
            }
        }
    }

    @Override
    public boolean isDone() {
        return finished;
    }

    @Override
    public void update(float delta) {
        if (finished) {
            return;
        }
        // Unlike ControlsTutorial, the countdown runs every frame whether or not the player
        // thrusts.
        if (timer.update(delta)) {
            finished = true;
        }
        elapsed += delta;
    }

    public void finish() {
        finished = true;
    }

    public void start() {
        // Turns off the engine highlights that ControlsTutorial.start switched on.
        screen.hud.leftEngine.highlightVisible = false;
        screen.hud.rightEngine.highlightVisible = false;
    }
}
