/*
 * Level objective contract: update each frame, start, stop and reset, and report state, name and
 * type.
 */
package app.level;

import app.game.LevelStatus;
import app.game.ObjectiveType;

public interface Entity {

	public boolean update(float delta);
	public void start();
	public void stop();
	
	public LevelStatus getState();
	public void reset();
	
	public String getName();
	public ObjectiveType getType();
}
