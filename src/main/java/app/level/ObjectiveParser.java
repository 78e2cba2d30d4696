/*
 * Turns one objective's XML fragment into an Entity. The root element's xsi:type attribute picks
 * the class by case-insensitive match. Child elements named for each type supply the constructor
 * arguments, and the shared ObjectiveNo child is stored in the result's number field. Each branch
 * keeps the new object in two variables, one typed as Entity to return and one as
 * AbstractObjective to reach number.
 */
package app.level;

import com.badlogic.gdx.utils.XmlReader;

import app.game.GameScreen;

public class ObjectiveParser {

    public static Entity createObjective(GameScreen game, app.endgame.GameScreen screen, String xml) {
        // Create level objectives
        XmlReader.Element element = new XmlReader().parse(xml);

        Entity result = null;
        AbstractObjective abstractResult = null;

        // XmlReader's getAttribute and get throw when the attribute or child is absent, so a
        // fragment lacking these fails here.
        String objectiveType = element.getAttribute("xsi:type");
        // parseInt turns "2" into 2 and throws NumberFormatException for non-numeric text.
        int number = Integer.parseInt(element.get("ObjectiveNo"));

        if (objectiveType.equalsIgnoreCase("ObjectiveFinalCheckpoint")) {
            // parseBoolean gives true only for "true" in any letter case; any other text, such as
            // "yes", gives false.
            boolean hideNextArrow = Boolean.parseBoolean(element.get("HideNextCheckpointArrow"));
            FinalCheckpointObjective objective = new FinalCheckpointObjective(game, screen, hideNextArrow);
            result = objective;
            abstractResult = objective;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveTimer")) {
            int duration = Integer.parseInt(element.get("Duration"));
            TimerObjective objective = new TimerObjective(game, screen, duration);
            result = objective;
            abstractResult = objective;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveTutorial")) {
            TutorialObjective objective = new TutorialObjective(game, screen);
            result = objective;
            abstractResult = objective;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveNoStabilizer")) {
            NoStabilizerObjective objective = new NoStabilizerObjective(game, screen);
            result = objective;
            abstractResult = objective;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveReachCheckpoint")) {
            // TargetArrow text is passed on as the arrow colour, and CheckpointLevel picks the
            // tint inside ReachCheckpointObjective.
            String checkpointColor = element.get("TargetArrow");
            int checkpointLevel = Integer.parseInt(element.get("CheckpointLevel"));
            ReachCheckpointObjective objective = new ReachCheckpointObjective(game, screen, checkpointLevel, checkpointColor);
            result = objective;
            abstractResult = objective;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveCarryCargo")) {
            int cargoCount = Integer.parseInt(element.get("CargoCount"));
            CarryCargoObjective objective = new CarryCargoObjective(game, screen, cargoCount);
            result = objective;
            abstractResult = objective;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveDoNotDie")) {
            int deathCount = Integer.parseInt(element.get("DeathCount"));
            DoNotDieObjective objective = new DoNotDieObjective(game, screen, deathCount);
            result = objective;
            abstractResult = objective;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveGoToSpotlight")) {
            int lightCount = Integer.parseInt(element.get("LightCount"));
            GoToSpotlightObjective objective = new GoToSpotlightObjective(game, screen, lightCount);
            result = objective;
            abstractResult = objective;
        }

        // number is set after construction, so the constructors still see it as 0.
        abstractResult.number = number;
        return result;
    }
}
