package effects;

import endgame.GameScreen;

import app.game.CountdownTimer;
import systems.MainGame;

/**
 * Base state shared by all effects; timer stays null unless a subclass creates it.
 */
public class Effect
{
  MainGame game;
  GameScreen screen;
  float x = 0.0F; float y = 0.0F;
  CountdownTimer timer;

  public Effect(MainGame game, GameScreen screen) {
    this.game = game;
    this.screen = screen;
  }
}
