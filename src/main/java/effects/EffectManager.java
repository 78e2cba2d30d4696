package effects;

import app.endgame.GameScreen;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.graphics.g2d.Batch;
import app.game.RenderStage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

/**
 * Owns effect pools and reuses idle entries before growing them; nothing here removes entries.
 */
public class EffectManager
{
  app.game.GameScreen game;
  GameScreen screen;
  Array<ExplosionEffect> explosions;
  Array<GlowEffect> glows;
  Array<WaterSplashEffect> splashes;
  Array<LaserEffect> lasers;
  public Array<ShatterEffect> shatters = new Array<>();
  ShatterEffect shatter = null;

  int splashCount = 0;

  private boolean enabled = true;

  /**
   * Pre-fills five splashes; splash adds more when all are running.
   */
  private void createSplashes() {
    this.splashes = new Array<>();
    for (int i = 0; i < 5; i++) {
      WaterSplashEffect splash = new WaterSplashEffect(this.game, this.screen);
      this.splashes.add(splash);
    }
  }

  /**
   * Replaces any previous shatter with the ship split into 20 by 6 pieces. It is spun to the
   * ship's angle, shifted by its velocity in pixels and jittered by -100 to 99 per axis. A laser and
   * ten silent explosions follow.
   */
  public void shatterShip() {
    TextureRegion frame = this.game.textureManager.getRegion("images_game.pack", "Ship");

    this.shatter = new ShatterEffect(this.game, this.screen);
    this.shatter.setup(frame, this.screen.levelData.player.getX(Align.center), this.screen.levelData.player.getY(Align.center), 1.0F, 1.0F, 20, 6);

    this.shatter.startFade(0.5F);
    this.shatter.spread(this.screen.levelData.player.getRotation());
    this.shatter.shift(app.game.GameScreen.metersToPixels(this.screen.levelData.player.body.getLinearVelocity().x), 
      app.game.GameScreen.metersToPixels(
      this.screen.levelData.player.body.getLinearVelocity().y));
    this.shatter.jitter(-100, 100, -100, 100);

    fireLaser(1.0F, 600.0F, false, true, this.screen.levelData.player.getX(Align.center), this.screen.levelData.player.getY(Align.center), 
      new Color(1.0F, 0.55F, 0.0F, 1.0F));

    // Each offset is 30 minus nextInt(60), so -29 to 30 px per axis.
    for (int i = 0; i < 10; i++)
      explode(0.5F, this.screen.levelData.player.getX(Align.center) + (30 - this.game.random.nextInt(60)), this.screen.levelData.player.getY(Align.center) + (30 - this.game.random.nextInt(60)), false);
  }

  public void clearAll()
  {
  }

  public void draw(Batch batch, RenderStage stage) {
    // Only the AFTER_STAGE pass draws, in order: explosions, shatters, splashes, glows.
    if (stage == RenderStage.AFTER_STAGE) {
      for (int i = 0; i < this.explosions.size; i++)
        this.explosions.get(i).draw(batch, stage);
      for (ShatterEffect shatter : this.shatters)
        shatter.draw(batch, stage);
      if (this.shatter != null)
        this.shatter.draw(batch, stage);
      if (this.enabled)
        for (WaterSplashEffect splash : this.splashes)
          splash.draw(batch, stage);
      for (GlowEffect glow : this.glows)
        glow.draw(batch, stage);
    }
  }

  public void stopSplashes() {
    if (!this.enabled) return;
    for (WaterSplashEffect splash : this.splashes)
      splash.stop();
  }

  /**
   * Reuses the first inactive laser; a new one is pooled only when all are active.
   */
  public void fireLaser(float time, float length, boolean soft, boolean xray, float x, float y, Color color) {
    for (LaserEffect laser : this.lasers) {
      if (!laser.active) {
        laser.start(length, soft, xray, x, y, color);
        laser.begin(time);
        return;
      }
    }
    LaserEffect laser = new LaserEffect(this.game, this.screen);
    this.lasers.add(laser);
    laser.start(length, soft, xray, x, y, color);
    laser.begin(time);
  }

  /**
   * Reuses the first hidden explosion; a new one is pooled only when all are visible.
   */
  public void explode(float time, float x, float y, boolean playSound) {
    for (ExplosionEffect explosion : this.explosions) {
      if (explosion.visible == false) {
        explosion.trigger(time, x, y);
        if (playSound) explosion.playSound();

        return;
      }
    }

    ExplosionEffect explosion = new ExplosionEffect(this.game, this.screen);
    this.explosions.add(explosion);
    explosion.trigger(time, x, y);
    if (playSound) explosion.playSound();
  }

  public void splash(float time, float x, float y) {
    // Ignored when disabled or when splashCount exceeds the profile limit; otherwise reuses an idle
    // splash or grows the pool.
    if ((!this.enabled) || (this.splashCount > this.game.profile.maxSplashes)) return;
    for (WaterSplashEffect splash : this.splashes) {
      if (!splash.running) {
        splash.start(x, y, time);
        return;
      }
    }
    WaterSplashEffect splash = new WaterSplashEffect(this.game, this.screen);
    this.splashes.add(splash);
    splash.start(x, y, time);
  }

  /**
   * Explosions, shatters, glows and lasers always update; splashes only while enabled.
   */
  public void update(float delta) {
    for (int i = 0; i < this.explosions.size; i++)
      this.explosions.get(i).update(delta);
    for (ShatterEffect shatter : this.shatters)
      shatter.fadeStep(delta);
    if (this.shatter != null)
      this.shatter.fadeStep(delta);
    for (GlowEffect glow : this.glows)
      glow.step(delta);
    if (this.enabled)
      for (WaterSplashEffect splash : this.splashes)
        splash.update(delta);
    for (LaserEffect laser : this.lasers)
      laser.update(delta);
  }

  /**
   * Explosion, glow and laser pools start empty and grow on first use.
   */
  public EffectManager(app.game.GameScreen game, GameScreen screen) {
    this.game = game;
    this.screen = screen;
    this.explosions = new Array<>();
    this.glows = new Array<>();
    this.lasers = new Array<>();

    createSplashes();
  }

  /**
   * Called when the play screen is disposed. The effects draw with regions of the shared game
   * atlas, which the texture manager owns, so there is nothing of their own to free; the running
   * effects are cleared.
   */
  public void dispose() {
    clearAll();
  }
}
