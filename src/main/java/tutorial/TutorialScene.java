/*
 * Runs the three tutorial stages in order with a small state machine: after a short delay it adds
 * and starts the controls stage, then advances as each stage reports completion, adding the next
 * one to screen.lighting.
 */
package tutorial;

import app.endgame.GameScreen;

import scenario.AbstractLevel;


public class TutorialScene extends AbstractLevel {
    float delay = .1f;
    int stage = 0;

    public TutorialScene(app.game.GameScreen game, GameScreen screen) {
        super(game, screen);
        screen.hud.awardsPanel.setVisible(false);
        screen.hud.awardsPanel.setEnabled(false);

        stages.put(1, new ControlsTutorial(game, screen));
        stages.put(2, new EngineTutorial(game, screen));
        stages.put(3, new GatesTutorial(game, screen));
    }

    @Override
    public void update(float delta) {
        if (stage == 0) {
            // E.g. with 0.016 s frames, 0.1 falls to 0.004 after six frames and to -0.012 on the
            // seventh, which starts stage 1.
            delay -= delta;
            if (delay <= 0) {
                screen.lighting.add(stages.get(1));
                ((ControlsTutorial)stages.get(1)).start();
                stage = 1;
            }
        } else if (stage == 1) {
            if (((ControlsTutorial)stages.get(1)).finished) {
                screen.lighting.add(stages.get(2));
                ((EngineTutorial)stages.get(2)).start();
                ((ControlsTutorial)stages.get(1)).finish();
                stage = 2;
            }
        } else if (stage == 2) {
            if (stages.get(2).isDone()) {
                // GatesTutorial is started through finish(), which starts its movements; no later
                // state exists, so the scene stays at stage 3.
                screen.lighting.add(stages.get(3));
                ((GatesTutorial)stages.get(3)).finish();
                ((EngineTutorial)stages.get(2)).finish();
                stage = 3;
            }
        }
    }
}
