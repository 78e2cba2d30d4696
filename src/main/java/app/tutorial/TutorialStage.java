/*
 * Runs the tutorial's opening camera tour, then hands control to the player. Once start has placed
 * a marker on checkpoint 40, stages 0 to 3 each take a button press while delay is idle. That
 * press begins a timed camera move and swaps the message, and stage advances when delay.update
 * reports true. Stage 4 follows the player, starts Movement_03 and unlocks the recorder. Stage 5
 * waits for checkpoint 40 to be the last reached and fades the marker; later stages do nothing.
 */
package app.tutorial;

import app.game.CountdownTimer;
import app.game.GameScreen;
import app.game.RenderStage;
import app.game.VisibilityState;
import app.level.Checkpoint;
import game.entity.NameTag;
import guide.GuideEntity;
import movement.Movement;
import movement.FixedPathMovement;
import scenario.AbstractStage;
import com.badlogic.gdx.utils.Align;

public class TutorialStage extends AbstractStage {

	int stage = 0;
	boolean started = false;
	GuideEntity marker = null;
	int targetId = 40;
	
	NameTag message;
	
	boolean pressed = false;
	CountdownTimer delay = new CountdownTimer();
	
	public TutorialStage(GameScreen game, app.endgame.GameScreen screen)
	{
		super(game, screen);
		message = new NameTag(screen.game.textureManager.getRegion("images_game.pack", "Shadow"), screen.game.textureManager.getFont("BigFont"), "Where's that sound coming from?", screen.uiStage.getWidth() / 2, screen.uiStage.getHeight() * 0.65f,200, 100);
	}
	
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, RenderStage stage) {
		// Only the BEFORE_UI_UIBATCH pass draws, with a fixed 0.0167 passed as the message's
		// delta; the null message set on the fourth press draws nothing.
		switch(stage)
		{
		case BEFORE_UI_UIBATCH:
			if(message != null)
				message.draw(batch, 0.0167f);
		}
	}
	
	@Override
	public void update(float delta) {
		if(!started) return;
		
		// Either input counts; pressed is recomputed from the recorder each call and cleared at
		// the end.
		pressed = screen.recorder.isPrimaryPressed() || screen.recorder.isSecondaryPressed();
		
		if(delay.update(delta)) stage++;
		
		if(stage == 0 && pressed)
		{
			// Presses while delay runs are ignored, so each stage takes one press and then waits
			// for its timer.
			if(!delay.isRunning())
			{
				delay.start(1.5f, true);
				screen.cameraController.moveTo(3520, screen.levelData.player.getY(Align.center) + 64, 1.5f);

				message = new NameTag(screen.game.textureManager.getRegion("images_game.pack", "Shadow"), screen.game.textureManager.getFont("BigFont"), "This looks very dangerous.", screen.uiStage.getWidth() / 2, screen.uiStage.getHeight() * 0.65f, 200, 100);
			}
		}
		else if(stage == 1 && pressed)
		{
			if(!delay.isRunning())
			{
				delay.start(0.5f, true);
				screen.cameraController.moveTo(screen.levelData.player.getX(Align.center), screen.levelData.player.getY(Align.center), 0.5f);

				message = new NameTag(screen.game.textureManager.getRegion("images_game.pack", "Shadow"), screen.game.textureManager.getFont("BigFont"), "We need an energy shield to protect the ship from laser fire.", screen.uiStage.getWidth() / 2, screen.uiStage.getHeight() * 0.65f, 200, 100);
			}
		}
		else if(stage == 2 && pressed)
		{
			if(!delay.isRunning())
			{
				delay.start(1.25f, true);
				screen.cameraController.moveTo(screen.levelData.player.getX(Align.center) - 64, 2100, 1.25f);


				// This message sits at 0.35 of the height, the others at 0.65.
				message = new NameTag(screen.game.textureManager.getRegion("images_game.pack", "Shadow"), screen.game.textureManager.getFont("BigFont"), "Oh, here's one! Lets pick it up!", screen.uiStage.getWidth() / 2, screen.uiStage.getHeight() * 0.35f, 200, 100);
			}
		}
		else if(stage == 3 && pressed)
		{
			if(!delay.isRunning())
			{
				// The timer runs 0.8 s against a 0.75 s camera move; in stages 0 to 2 both
				// durations match.
				delay.start(0.8f, true);
				screen.cameraController.moveTo(screen.levelData.player.getX(Align.center), screen.levelData.player.getY(Align.center), 0.75f);

				message = null;
			}
		}
		else if(stage == 4)
		{			
			screen.cameraController.follow(screen.levelData.player);
			for(Movement movement : screen.levelData.movements)
			{
				if(movement.getName().equalsIgnoreCase("Movement_03"))
					((FixedPathMovement)movement).start();
			}
			
			// Reverses the lock TutorialLevel sets in its constructor.
			screen.recorder.setLocked(false);
			stage++;
		}
		else if(stage == 5)
		{
			if(screen.checkpoints.getLastIndex() == targetId)
			{
				marker.setState(VisibilityState.DISAPPEARING);
				stage++;
			}
		}
		
		pressed = false;
	}
	
	public void start()
	{
		started = true;
		// Checkpoint 40 must already be registered with the manager, because a null result breaks
		// the position read below.
		Checkpoint checkpoint = screen.checkpoints.getCheckpointById(targetId);

		marker = new GuideEntity(game, screen);
		
		marker.setPosition(checkpoint.position.x, checkpoint.position.y);
		marker.setState(VisibilityState.ACTIVE);
		marker.setAlpha(1);
		screen.overlayLayers.add(marker);
	}
	
	@Override
	public boolean isDone() {
		return false;
	}
}
