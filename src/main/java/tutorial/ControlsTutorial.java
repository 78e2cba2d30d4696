/*
 * Tutorial step that shows a message and two moving arrows above the HUD engine buttons and
 * highlights those buttons. It finishes once the countdown armed in start() completes, and that
 * countdown only advances on frames without thrust.
 */
package tutorial;

import game.entity.HomingBody;
import game.entity.HomingBodyAccessor;
import game.entity.NameTag;

import app.game.CountdownTimer;
import app.endgame.GameScreen;
import app.game.RenderStage;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g2d.Batch;


import scenario.AbstractStage;
import com.badlogic.gdx.utils.Align;

public class ControlsTutorial extends AbstractStage {
    NameTag label;
	HomingBody leftArrow, rightArrow;
	boolean finished = false;
	float elapsed = 0;
	float interval = .001f;
	int step = 1;
	CountdownTimer delayTimer = null, timer = null, pauseTimer = null;
	float threshold = .5f;

	public ControlsTutorial(app.game.GameScreen game, GameScreen screen) {
		super(game, screen);
		label = new NameTag(screen.game.textureManager.getRegion("images_game.pack", "Shadow"), screen.game.textureManager.getFont("BigFont"),
				"The ship's engines are controlled with these buttons. Try them!", screen.uiStage.getWidth() / 2.f, screen.uiStage.getHeight() * .35f, 200, 100);
		leftArrow = new HomingBody(game.textureManager.getRegion("images_game.pack", "Arrow"), screen);
		// Arrows sit 200 units above each engine button's centre; start() then repeatedly moves
		// them 40 units down over one second.
		leftArrow.setPosition(screen.hud.leftEngine.getX(Align.center), screen.hud.leftEngine.getY(Align.center) + 200);
		rightArrow = new HomingBody(game.textureManager.getRegion("images_game.pack", "Arrow"), screen);
		rightArrow.setPosition(screen.hud.rightEngine.getX(Align.center), screen.hud.rightEngine.getY(Align.center) + 200);
	}

	@Override
	public void draw(Batch batch, RenderStage stage) {
		// Once finished nothing is drawn.
		if (finished) {
			return;
		}
		if (stage == RenderStage.BEFORE_UI_UIBATCH) {
			if (this.label != null) {
				this.label.draw(batch, .0167f);
			}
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
		// timer is created in start(), so start() must run before update reaches the countdown.
		if (finished) {
			return;
		}
	    // The countdown only advances on frames where the player is not thrusting, so holding an
	    // engine pauses it.
	    if (!screen.levelData.player.isThrusting()) {
	        if (timer.update(delta)) {
	            finished = true;
	        }
	    }
		elapsed += delta;
	}

	public void finish() {
		finished = true;
	}

	@SuppressWarnings("unchecked")
	public void start() {
		Tween.to(leftArrow, HomingBodyAccessor.XY, 1).target(leftArrow.getCenterX(), leftArrow.getCenterY() - 40).repeat(Tween.INFINITY, 0).start(screen.tweenManager);
		Tween.to(rightArrow, HomingBodyAccessor.XY, 1).target(rightArrow.getCenterX(), rightArrow.getCenterY() - 40).repeat(Tween.INFINITY, 0).start(screen.tweenManager);
        // Green highlights at half alpha on both engine buttons; EngineTutorial.start hides them
        // again.
        screen.hud.leftEngine.setHighlightTint(0f, 1f, 0f, .5f);
        screen.hud.leftEngine.highlightVisible = true;
        screen.hud.rightEngine.setHighlightTint(0f, 1f, 0f, .5f);
        screen.hud.rightEngine.highlightVisible = true;
        timer = new CountdownTimer();
        timer.restart(2, true);
	}
}
