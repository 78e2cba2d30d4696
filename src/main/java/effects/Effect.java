/*
 * Base state that each effect subclass shares: the game and end-game screen references, a pixel
 * position and a countdown timer.
 */
package effects;

import app.endgame.GameScreen;

import app.game.CountdownTimer;


public class Effect
{
  app.game.GameScreen game;
  GameScreen screen;
  float x = 0.0F; float y = 0.0F;
  CountdownTimer timer;

  public Effect(app.game.GameScreen game, GameScreen screen) {
    this.game = game;
    this.screen = screen;
  }
}
