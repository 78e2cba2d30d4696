/*
 * Scripts the tutorial. Input recording is locked at construction, and the guided stage starts
 * after a 0.1 s delay. Reaching checkpoint 10 and then 40 starts further named path movements. The
 * checks are separate ifs, so a step can begin and be tested in the same frame.
 */
package app.tutorial;

import app.game.GameScreen;
import movement.Movement;
import movement.FixedPathMovement;
import scenario.AbstractLevel;

public class TutorialLevel extends AbstractLevel {

	float introDelay = 1/10f;
	int step = 0;
	
	public TutorialLevel(GameScreen game, app.endgame.GameScreen screen) {
		super(game, screen);
		
		screen.recorder.setLocked(true);
		
		stages.put(1, new TutorialStage(game, screen));
	}
	
	@Override
	public void update(float delta) {
		
		if(step == 0)
		{
			if((introDelay -= delta) <= 0)
			{
				screen.lighting.add(stages.get(1));
				((TutorialStage)stages.get(1)).start();
				step = 1;
			}
		}
		if(step == 1)
		{
			// Exact match: if the last reached index jumps past 10 without equalling it, this step
			// keeps waiting.
			if(screen.checkpoints.getLastIndex() == 10)
			{
				step++;
				for(Movement movement : screen.levelData.movements)
				{
					// The cast requires each matched movement to be a FixedPathMovement.
					if(movement.getName().equalsIgnoreCase("Movement_04") 
							|| movement.getName().equalsIgnoreCase("Movement_05") 
							|| movement.getName().equalsIgnoreCase("Movement_06"))
						((FixedPathMovement)movement).start();
				}
			}
		}
		if(step == 2)
		{
			if(screen.checkpoints.getLastIndex() == 40)
			{
				step++;
				for(Movement movement : screen.levelData.movements)
				{
					if(movement.getName().equalsIgnoreCase("Movement_07") 
							|| movement.getName().equalsIgnoreCase("Movement_08") 
							|| movement.getName().equalsIgnoreCase("Movement_09")
							|| movement.getName().equalsIgnoreCase("Movement_10"))
						((FixedPathMovement)movement).start();
				}
			}
		}
	}
}
