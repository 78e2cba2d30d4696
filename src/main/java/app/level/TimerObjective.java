/*
 * Fails the objective once the session's playing time reaches the allowed duration in seconds, but
 * only while tracking. Tracking starts false and is switched on by start when play begins. The
 * label shows the duration as mm:ss. reset counts a timer that never ran out as completed.
 */
package app.level;

import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.ObjectiveType;

public class TimerObjective extends AbstractObjective implements Entity {

    private float duration;
    private boolean tracking = false;

    // State
    String label = "";

    public TimerObjective(GameScreen game, app.endgame.GameScreen screen, int duration) {
        super(game, screen);
        this.state = LevelStatus.InProgress;
        this.type = ObjectiveType.Timer;
        this.icon = game.textureManager.getRegion("images_game.pack", "Stopwatch");
        // 125 seconds gives 2 minutes and 5 seconds, shown as "02:05"; a duration of 100 minutes
        // or more shows three minute digits.
        int minutes = duration / 60;
        int seconds = duration - minutes * 60;
        this.label = (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;

        this.title = game.strings.get("ObjectiveTimerTitle");
        this.description = game.strings.format("ObjectiveTimerDescription", label);
        this.duration = duration;
    }

    @Override
    public void reset() {
        if (state == LevelStatus.InProgress)
            state = LevelStatus.Completed;
    }

    @Override
    public boolean update(float dt) {
        // playingTime divided by 1000 is compared with duration in seconds; true is returned only
        // on the frame the state flips to Failed.
        if (tracking && screen.session.playingTime / 1000 >= duration && state == LevelStatus.InProgress) {
            state = LevelStatus.Failed;
            return true;
        }
        return false;
    }

    @Override
    public void start() {
        tracking = true;
    }

    @Override
    public void stop() {
        tracking = false;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public ObjectiveType getType() {
        return type;
    }

    @Override
    public LevelStatus getState() {
        return state;
    }
}
