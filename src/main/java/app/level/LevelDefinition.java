package app.level;

import app.game.GameScreen;
import com.badlogic.gdx.utils.Array;

public class LevelDefinition {

	public String name;
	public String packName;
	public int fuelCapacity;
	public int fuelPercent;

	public int gridOrder;
	public String nextLevelId;
	public String specialLevelId;

	public boolean isSpecial;
	
	public LevelDefinition specialLevel;

	public String objective;

	/**
	 * Always three slots. createObjectives passes every slot to the parser, so unfilled ones go in
	 * as null.
	 */
	public String[] secondaryObjectives = new String[3];

	public String title;

	public LevelDefinition nextLevel;

	public String fileName;

	/** True when no level follows this one (no NextLevelId). */
	public boolean isLast;

	/**
	 * Builds only the main objective (objective).
	 */
	public Entity createObjective(GameScreen game, app.endgame.GameScreen screen) {
		return ObjectiveParser.createObjective(game, screen, objective);
	}
	
	public Array<Entity> createObjectives(GameScreen game, app.endgame.GameScreen screen) {
		Array<Entity> objectives = new Array<Entity>();
		for (String objective : secondaryObjectives)
			objectives.add(ObjectiveParser
					.createObjective(game, screen, objective));
		return objectives;
	}
}
