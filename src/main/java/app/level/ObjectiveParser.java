package app.level;

import com.badlogic.gdx.utils.XmlReader;

import app.game.GameScreen;

public class ObjectiveParser {

    /**
     * Builds one objective from its XML. The type attribute is matched without regard to case.
     */
    public static Entity createObjective(GameScreen context, app.endgame.GameScreen game, String xml) {
        // Create level objectives
        XmlReader.Element x = new XmlReader().parse(xml);

        Entity result = null;
        // Holds the same object as result, seen as AbstractObjective so that number can be set.
        AbstractObjective abstractResult = null;

        String objectiveType = x.getAttribute("xsi:type");
        // This is parsed before the type check, so a missing or non-numeric ObjectiveNo throws for
        // every type.
        int number = Integer.parseInt(x.get("ObjectiveNo"));

        if (objectiveType.equalsIgnoreCase("ObjectiveFinalCheckpoint")) {
            boolean hideNextArrow = Boolean.parseBoolean(x.get("HideNextCheckpointArrow"));
            FinalCheckpointObjective fco = new FinalCheckpointObjective(context, game, hideNextArrow);
            result = fco;
            abstractResult = fco;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveTimer")) {
            int duration = Integer.parseInt(x.get("Duration"));
            TimerObjective to = new TimerObjective(context, game, duration);
            result = to;
            abstractResult = to;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveTutorial")) {
            TutorialObjective to = new TutorialObjective(context, game);
            result = to;
            abstractResult = to;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveNoStabilizer")) {
            NoStabilizerObjective to = new NoStabilizerObjective(context, game);
            result = to;
            abstractResult = to;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveReachCheckpoint")) {
            // TargetArrow is passed through as raw text, not parsed.
            String checkpointColor = x.get("TargetArrow");
            int checkpointLevel = Integer.parseInt(x.get("CheckpointLevel"));
            ReachCheckpointObjective rco = new ReachCheckpointObjective(context, game, checkpointLevel, checkpointColor);
            result = rco;
            abstractResult = rco;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveCarryCargo")) {
            int cargoCount = Integer.parseInt(x.get("CargoCount"));
            CarryCargoObjective cco = new CarryCargoObjective(context, game, cargoCount);
            result = cco;
            abstractResult = cco;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveDoNotDie")) {
            int deathCount = Integer.parseInt(x.get("DeathCount"));
            DoNotDieObjective cco = new DoNotDieObjective(context, game, deathCount);
            result = cco;
            abstractResult = cco;
        }
        else if (objectiveType.equalsIgnoreCase("ObjectiveGoToSpotlight")) {
            int lightCount = Integer.parseInt(x.get("LightCount"));
            GoToSpotlightObjective cco = new GoToSpotlightObjective(context, game, lightCount);
            result = cco;
            abstractResult = cco;
        }

        // An unrecognised type leaves abstractResult null, so this line throws
        // NullPointerException.
        abstractResult.number = number;
        return result;
    }
}
