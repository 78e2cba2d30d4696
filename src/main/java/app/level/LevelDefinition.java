package app.level;

import app.game.GameScreen;
import com.badlogic.gdx.utils.Array;

public class LevelDefinition {

	public String name;
	public String id;
	public int fuelCapacity;
	public int fuelPercent;

	public int duration;
	public String type;
	public String label;

	public boolean repeat;
	
	public LevelDefinition fallback;

	public String entityName;

	/**
	 * Always three slots. createEntities passes every slot to the parser, so unfilled ones go in
	 * as null.
	 */
	public String[] entityNames = new String[3];

	public String title;

	public LevelDefinition nextLevel;

	public String fileName;

	/** True when no level follows this one (no NextLevelId). */
	public boolean isLast;

	/**
	 * Builds only the single objective named by entityName.
	 */
	public Entity createObjective(GameScreen game, app.endgame.GameScreen screen) {
		return ObjectiveParser.createObjective(game, screen, entityName);
	}
	
	public Array<Entity> createObjectives(GameScreen game, app.endgame.GameScreen screen) {
		Array<Entity> objectives = new Array<Entity>();
		for (String entityName : entityNames)
			objectives.add(ObjectiveParser
					.createObjective(game, screen, entityName));
		return objectives;
	}
}
