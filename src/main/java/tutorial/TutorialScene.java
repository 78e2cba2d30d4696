package tutorial;

import app.endgame.GameScreen;

import scenario.AbstractLevel;


/**
 * Runs steps 1–3 in order; stage holds the step shown, and 3 is terminal.
 */
public class TutorialScene extends AbstractLevel {
    float delay = .1f;
    int stage = 0;

    public TutorialScene(app.game.GameScreen screen, GameScreen render) {
        super(screen, render);
        // The HUD stays hidden and disabled for the whole sequence, since nothing here restores
        // it.
        render.hud.awardsPanel.setVisible(false);
        render.hud.awardsPanel.setEnabled(false);

        tutorials.put(1, new ControlsTutorial(screen, render));
        tutorials.put(2, new EngineTutorial(screen, render));
        tutorials.put(3, new GatesTutorial(screen, render));
    }

    @Override
    public void update(float delta) {
        if (stage == 0) {
            delay -= delta;
            // Waits 0.1 before the first step.
            if (delay <= 0) {
                gameScreen.lighting.add(tutorials.get(1));
                ((ControlsTutorial)tutorials.get(1)).start();
                stage = 1;
            }
        } else if (stage == 1) {
            if (((ControlsTutorial)tutorials.get(1)).finished) {
                // Shows the next step before finishing the previous one.
                gameScreen.lighting.add(tutorials.get(2));
                ((EngineTutorial)tutorials.get(2)).start();
                ((ControlsTutorial)tutorials.get(1)).finish();
                stage = 2;
            }
        } else if (stage == 2) {
            if (((EngineTutorial)tutorials.get(2)).isFinished()) {
                // Step 3 opens its gates as soon as it appears, by calling finish().
                gameScreen.lighting.add(tutorials.get(3));
                ((GatesTutorial)tutorials.get(3)).finish();
                ((EngineTutorial)tutorials.get(2)).finish();
                stage = 3;
            }
        }
    }
}
