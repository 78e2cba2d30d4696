/*
 * Does all its work in the constructor. It marks the run as ending and switches the recorder off,
 * then either restarts at once or shatters the ship and schedules restart on the play screen's
 * tween manager after 1.5 seconds. restart relaunches the same level, mode and difficulty through
 * the level manager, or switches to screen 2 for a replay.
 */
package app.flow;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import app.endgame.GameScreen;
import app.game.GameState;
import app.game.RecordMode;

/**
 * Ends a run: the ship was destroyed (restartAtOnce false), the cargo was lost or the retry button
 * was pressed (restartAtOnce true). The run moves to END_ANIMATION; a destroyed ship shatters first
 * and the run restarts after a short pause, otherwise it restarts at once. A recorded run restarts
 * as a new recording of the same level at the same difficulty; a replay, whose run ends here, goes
 * back to the menu. Only the first transition of a run has an effect, so the play screen may
 * create one on every step while the end condition holds.
 */
public class GameOverTransition {

    /** Seconds the shattered ship is shown before the run restarts. */
    static final float DESTRUCTION_TIME = 1.5f;

    final app.game.GameScreen game;
    final GameScreen screen;

    public GameOverTransition(app.game.GameScreen game, GameScreen screen, boolean restartAtOnce) {
        this.game = game;
        this.screen = screen;

        // Any later transition for a run that is already ending returns here with nothing changed.
        if (screen.state == GameState.END_ANIMATION || screen.state == GameState.ENDED) {
            return;
        }
        screen.state = GameState.END_ANIMATION;
        screen.recorder.setActive(false);

        if (restartAtOnce) {
            restart();
            return;
        }

        screen.effectManager.shatterShip();
        // The delay runs on the screen's tween manager, so it advances only while that manager is
        // updated.
        Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                restart();
            }
        }).delay(DESTRUCTION_TIME).start(screen.tweenManager);
    }

    private void restart() {
        // This screen may already have been replaced (for example from the pause menu).
        if (game.screenManager.getScreen(3) != screen) {
            return;
        }
        if (screen.playMode == RecordMode.REPLAY) {
            game.screenManager.setScreen(2);
        } else {
            game.levelManager.startLevel(screen.levelInfo, screen.playMode, screen.difficulty);
        }
    }
}
