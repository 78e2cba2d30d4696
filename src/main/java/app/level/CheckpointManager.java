/*
 * Owns the level's checkpoints and turns their per-frame reach checks into progress.
 * updateCheckpoints polls every checkpoint. On a reach it plays a sound, records lastReached and
 * sends away the other checkpoints with an equal or lower index. It then recomputes
 * nextCheckpoint, which drawAbove feeds to the guiding arrow. addCheckpoint hands each checkpoint
 * the shared owner, so checkpoints must come through it before being polled.
 */
package app.level;

import app.game.GameScreen;
import app.game.PlaybackMode;
import app.game.ShipSoundType;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import game.entity.HomingBody;
import game.entity.PhysicsEntity;

public class CheckpointManager {

	GameScreen game;
	app.endgame.GameScreen screen;
	boolean finalReached = false;
	Checkpoint lastReached = null;
	PhysicsEntity owner;

	public Checkpoint nextCheckpoint = null;
	Array<Checkpoint> checkpoints;
	public Array<HomingBody> arrowIcons;
	HomingBody arrow;
	
	private boolean enabled = true;
	
	public CheckpointManager(GameScreen game, app.endgame.GameScreen screen, PhysicsEntity owner)
	{
		this.game = game;
		this.screen = screen;
		this.owner = owner;

		checkpoints = new Array<Checkpoint>();

		TextureRegion texture = game.textureManager.getRegion("images_game.pack", "Arrow");
		arrow = new HomingBody(texture, screen);
		arrow.alpha = arrow.farAlpha;
		
		// Hiding the arrow only affects drawAbove; checkpoints are still drawn and updated.
		if(screen.objectives.hideNextArrow)
		{
			setEnabled(false);
		}
	}

	private void disableEarlier(Checkpoint reached)
	{
		int reachedIndex = reached.index;
		for(int i = 0; i < checkpoints.size; i++)
		{
			// Example: reaching index 20 makes 10 and any other checkpoint numbered 20 disappear,
			// leaving 30 alone.
			if(checkpoints.get(i).index > reachedIndex) continue;
			if(checkpoints.get(i) == reached) continue;
			checkpoints.get(i).disappear();
		}
	}
	
	public void addCheckpoint(Checkpoint checkpoint)
	{
		checkpoint.setOwner(owner);
		checkpoints.add(checkpoint);
		updateNext();
	}

	public void drawAbove(Batch batch)
	{
		if(!enabled) return;

		if(nextCheckpoint != null)
			arrow.setTarget(nextCheckpoint.position.x, nextCheckpoint.position.y);
		else arrow.clearTarget();
		
		arrow.draw(batch, 1);
	}

	public void drawBelow(Batch batch)
	{
		for(Checkpoint c : checkpoints)
			c.render(batch);
	}
		
	public void drawLabels(Batch batch)
	{
		// Null until createArrowIcons runs, in which case nothing is drawn.
		if(arrowIcons != null)
		for(HomingBody icon : arrowIcons)
		{
			icon.draw(batch, 1);
		}
	}
	
	public Checkpoint getCheckpointById(int id)
	{
		for(Checkpoint checkpoint : checkpoints)
		{
			if(checkpoint.index == id) return checkpoint;
		}
		return null;
	}
	
	/**
	 * The level's final checkpoint (the finish portal), or null.
	 */
	public Checkpoint getPortal()
	{
		for(Checkpoint checkpoint : checkpoints)
		{
			if(checkpoint.finalCheckpoint) return checkpoint;
		}
		return null;
	}

	public Checkpoint getLastReached()
	{
		return lastReached;
	}
	
	public int getLastIndex()
	{
		// Nothing reached yet reads as index 0, the same as having reached a checkpoint numbered
		// 0.
		if(lastReached == null)
			return 0;
		return lastReached.index;
	}
	
	/**
	 * Run after all checkpoints are added: an objective whose checkpointLevel matches no
	 * checkpoint gives null, and its position is read below.
	 */
	public void createArrowIcons()
	{
		arrowIcons = new Array<HomingBody>();
		
		for(Entity entity : screen.objectives.getObjectives())
		{
			if(entity instanceof ReachCheckpointObjective)
			{
				ReachCheckpointObjective objective = (ReachCheckpointObjective)entity;
				String arrowColor = objective.targetArrow;
				// "None" adds no icon. A colour name matching none of the cases skips the setColor call.
				if(arrowColor.equals("None")) continue;
				
				Checkpoint checkpoint = getCheckpointById(objective.checkpointLevel);
				HomingBody arrow = new HomingBody(game.textureManager.getRegion("images_game.pack", "ArrowBW"), screen);

				if(arrowColor.equals("Red"))
					arrow.setColor(1, 0.25f, 0.25f, 1);
				else if(arrowColor.equals("Yellow"))
					arrow.setColor(1, 1, 0, 1);
				else if(arrowColor.equals("Green"))
					arrow.setColor(0.1f, 1, 0.1f, 1);

				arrow.alpha = arrow.farAlpha;
				arrow.setTarget(checkpoint.position.x, checkpoint.position.y);

				arrowIcons.add(arrow);
			}
		}
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public void updateNext()
	{
		int lastIndex = getLastIndex();
		
		Checkpoint next = null;
		
		for(Checkpoint c : checkpoints)
		{
			// Picks the smallest index above the last reached one. Example: indices 10, 20 and 30
			// with 10 reached give 20. With 30 reached none is left, so nextCheckpoint is null and
			// drawAbove clears the arrow's target. Before any reach lastIndex is 0, so a
			// checkpoint numbered 0 is not chosen then.
			if(c.index > lastIndex)
				if(next == null || next.index > c.index)
					next = c;
		}
		
		nextCheckpoint = next;
	}
	
	// Returns 2 if a final checkpoint was reached, 1 for any other checkpoint, 0 otherwise.
	public int updateCheckpoints(float delta)
	{
		boolean anyReached = false;
		boolean finalHit = false;
		boolean nextChanged = false;
		for(Checkpoint checkpoint : checkpoints)
		{
			if(checkpoint.checkTarget(delta))
			{
				game.audioDirector.sfx.play(
						ShipSoundType.CHECKPOINT_REACHED, 
						false, PlaybackMode.HardForcePlay, 0, 0.4f);
				// If several checkpoints are reached in one call, lastReached ends as the last one
				// in list order, not necessarily the highest index.
				lastReached = checkpoint;
				if(checkpoint.finalCheckpoint)
				{
					finalReached = true;
				}
				
				disableEarlier(checkpoint);

				nextChanged = true;
				if(checkpoint.finalCheckpoint)
					finalHit = true;
				anyReached = true;
			}
		}
		// Recomputed once after the loop so it sees the final lastReached.
		if(nextChanged) updateNext();
				
		if(finalHit) return 2;
		if(anyReached) return 1;
		return 0;
	}
}
