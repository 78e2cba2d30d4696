package tutorial;

import game.entity.HomingBody;
import game.entity.NameTag;

import app.game.CountdownTimer;
import app.endgame.GameScreen;
import app.game.RenderStage;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g2d.Batch;


import scenario.AbstractStage;
import com.badlogic.gdx.utils.Align;

/**
 * First step: a label and two arrows above the engine buttons. It ends when the countdown begun in
 * start() runs out while the ship is not thrusting.
 */
public class ControlsTutorial extends AbstractStage {
    NameTag label;
	HomingBody leftArrow, rightArrow;
	boolean finished = false;
	float elapsed = 0;
	float interval = .001f;
	int step = 1;
	CountdownTimer delayTimer = null, timer = null, pauseTimer = null;
	float threshold = .5f;

	public ControlsTutorial(app.game.GameScreen screen, GameScreen render) {
		super(screen, render);
		label = new NameTag(render.game.textInput.getRegion("images_game.pack", "Shadow"), render.game.textInput.getFont("BigFont"),
				"The ship's engines are controlled with these buttons. Try them!", render.uiStage.getWidth() / 2.f, render.uiStage.getHeight() * .35f, 200, 100);
		leftArrow = new HomingBody(screen.textInput.getRegion("images_game.pack", "Arrow"), render);
		leftArrow.setPosition(render.hud.leftEngine.getX(Align.center), render.hud.leftEngine.getY(Align.center) + 200);
		rightArrow = new HomingBody(screen.textInput.getRegion("images_game.pack", "Arrow"), render);
		rightArrow.setPosition(render.hud.rightEngine.getX(Align.center), render.hud.rightEngine.getY(Align.center) + 200);
	}

	@Override
	public void render(Batch batch, RenderStage stage) {
		if (finished) {
			return;
		}
		// Drawn only in the UI-batch stage because the arrows are placed from HUD button
		// positions.
		if (stage == RenderStage.BEFORE_UI_UIBATCH) {
			if (this.label != null) {
				// Fixed step of about 1/60 instead of the real delta.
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
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void update(float delta) {
		if (finished) {
			return;
		}
	    // Thrusting pauses the countdown rather than restarting it.
	    if (!gameScreen.levelData.player.isThrusting()) {
	        // timer is created only in start(), so start() must run before the first update.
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
		// Targets come from the current centers, so the constructor's positions must already be
		// set.
		Tween.to(leftArrow, 3, 1).target(leftArrow.getCenterX(), leftArrow.getCenterY() - 40).repeat(Tween.INFINITY, 0).start(gameScreen.tweenManager);
		Tween.to(rightArrow, 3, 1).target(rightArrow.getCenterX(), rightArrow.getCenterY() - 40).repeat(Tween.INFINITY, 0).start(gameScreen.tweenManager);
        gameScreen.hud.leftEngine.setHighlightTint(0f, 1f, 0f, .5f);
        gameScreen.hud.leftEngine.highlightVisible = true;
        gameScreen.hud.rightEngine.setHighlightTint(0f, 1f, 0f, .5f);
        gameScreen.hud.rightEngine.highlightVisible = true;
        timer = new CountdownTimer();
        timer.restart(2, true);
	}
}
