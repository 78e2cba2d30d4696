/*
 * Final tutorial step: marks the finish portal with a moving arrow drawn in world space and the
 * retry button with a smaller arrow on the UI. finish() does the work of starting the step,
 * setting two named path movements going, tweening the label and highlighting retry. update ends
 * the step when the game reaches its end animation.
 */
package tutorial;

import game.entity.HomingBody;
import game.entity.HomingBodyAccessor;
import game.entity.NameTag;

import app.game.CountdownTimer;
import app.endgame.GameScreen;
import app.game.GameState;
import app.game.RenderStage;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.Iterator;


import scenario.AbstractStage;
import com.badlogic.gdx.utils.Align;

public class GatesTutorial extends AbstractStage {
    NameTag label;
    HomingBody leftArrow, rightArrow;
    boolean finished = false;
    float elapsed = 0;
    float interval = .001f;
    int step = 1;
    CountdownTimer delayTimer = null, timer = null, pauseTimer = null;
    float threshold = .5f;

    public GatesTutorial(app.game.GameScreen game, GameScreen screen) {
        super(game, screen);
        label = new NameTag(screen.game.textureManager.getRegion("images_game.pack", "Shadow"), screen.game.textureManager.getFont("BigFont"),
                "Gates are open. Go to the finish portal.\nTouch reset button if you get stuck.", screen.uiStage.getWidth() / 2.f, screen.uiStage.getHeight() * .25f, 200, 5);
        leftArrow = new HomingBody(game.textureManager.getRegion("images_game.pack", "Arrow"), screen);
        // Placed 100 units above the portal and tweened upward right away, so it animates from
        // construction on.
        leftArrow.setPosition(screen.checkpoints.getPortal().position.x, screen.checkpoints.getPortal().position.y + 100);
        Tween.to(leftArrow, HomingBodyAccessor.XY, 1).target(leftArrow.getCenterX(), leftArrow.getCenterY() + 40).repeat(Tween.INFINITY, 0).start(screen.tweenManager);
        rightArrow = new HomingBody(game.textureManager.getRegion("images_game.pack", "Arrow"), screen);
        // Half scale and rotated 270 degrees, set 100 units right of the retry button's centre.
        rightArrow.setScale(.5f);
        rightArrow.setRotation(270);
        rightArrow.setPosition(screen.hud.retry.getX(Align.center) + 100, screen.hud.retry.getY(Align.center));
    }

    @Override
    public void draw(Batch batch, RenderStage stage) {
        if (finished) {
            return;
        }
        // The portal arrow uses world coordinates, so it goes in the game batch; label and retry
        // arrow go in the UI batch.
        if (stage == RenderStage.BEFORE_UI_GAMEBATCH) {
            if (this.leftArrow != null) {
                this.leftArrow.draw(batch);
            }
        }
        if (stage == RenderStage.BEFORE_UI_UIBATCH) {
            if (this.label != null) {
                this.label.draw(batch, .0167f);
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
        // The step ends only when the screen state becomes END_ANIMATION.
        if (screen.state == GameState.END_ANIMATION) {
            finished = true;
        }
        elapsed += delta;
    }

    public void finish() {
        // Every element of movements is cast to FixedPathMovement, so any other type there throws
        // ClassCastException; names match case-insensitively.
        Iterator iterator = screen.levelData.movements.iterator();
        while (iterator.hasNext()) {
            movement.FixedPathMovement piece = (movement.FixedPathMovement) iterator.next();
            if (piece.getName().equalsIgnoreCase("Movement_01") || piece.getName().equalsIgnoreCase("Movement_02")) {
                piece.start();
            }
        }
        // Tween type 2 on the label with a one-value target of 15% of the UI stage height.
        Tween.to(label, 2, 1).target(screen.uiStage.getHeight() * .15f).start(screen.tweenManager);
        // Repeatedly slides the retry arrow 15 units left over one second.
        Tween.to(rightArrow, HomingBodyAccessor.POS_X, 1).target(rightArrow.getCenterX() - 15).repeat(Tween.INFINITY, 0).start(screen.tweenManager);
        screen.hud.retry.setHighlightTint(0f, 1f, 0f, .7f);
        screen.hud.retry.highlightVisible = true;
    }
}
