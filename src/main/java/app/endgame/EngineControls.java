/*
 * Builds the in-game control layer: five ControlButtons that share one ButtonSkin are added to the
 * scene's uiStage, together with an awards panel, two health bars and a fuel gauge. On each frame,
 * draw advances one shared CountdownTimer and derives the health bars' alpha from its remaining
 * time. It then feeds one bar from the player's life cooldown, the other from the exhaust level,
 * and the gauge from the player's fuel. grabberActive and the scene's difficulty flags decide
 * which buttons setControlsEnabled may show.
 */
package app.endgame;

import app.game.CountdownTimer;
import app.game.GameScreen;
import app.game.GameState;
import effects.ExhaustEffect;
import game.entity.Cooldown;
import com.badlogic.gdx.graphics.g2d.Batch;

public class EngineControls 
{
	
	public ControlButton leftEngine;
	public ControlButton rightEngine;
	public ControlButton retry;
	public ControlButton grabber;
	public ControlButton flip;
	
	private HealthBar leftHealth;
	private HealthBar rightHealth;
	private FuelGauge gauge;
	public AwardsPanel awardsPanel;
	
	CountdownTimer clock = new CountdownTimer();
	
	private boolean grabberActive = false;
	
	GameScreen app;
	app.endgame.GameScreen scene;
	
	public EngineControls(GameScreen app, app.endgame.GameScreen scene)
	{
		this.app = app;
		this.scene = scene;
		
		clock.setDuration(5);
		
		createControls();
	}
	
	private void createControls()
	{
		ButtonSkin skin = new ButtonSkin(scene.font, 
				scene.game.textureManager.getRegion("images_game.pack", "MenuButton_Circle1"));
		
		leftEngine = new ControlButton("LeftEngine", skin.style, scene.game.textureManager, (byte) 1, scene);
		leftEngine.setColor(1, 1, 1, 1);
		
		scene.uiStage.addActor(leftEngine);
		
		rightEngine = new ControlButton("RightEngine", skin.style, scene.game.textureManager, (byte) 2, scene);		
		rightEngine.setColor(1, 1, 1, 1);
		
		scene.uiStage.addActor(rightEngine);

		retry = new ControlButton("Retry", skin.style, scene.game.textureManager, (byte) 4, scene);		
		retry.setColor(1, 1, 1, 1);
		
		scene.uiStage.addActor(retry);
		
		grabber = new ControlButton("Grabber", skin.style, scene.game.textureManager, (byte) 5, scene);		
		grabber.setColor(1, 1, 1, 1);
		
		// The grabber starts disabled, and setGrabberActive(false) below also hides it; only a
		// later setGrabberActive(true) makes it usable.
		grabber.setDisabled(true);
		scene.uiStage.addActor(grabber);
		
		flip = new ControlButton("Flip", skin.style, scene.game.textureManager, (byte) 3, scene);		
		flip.setColor(1, 1, 1, 1);
		
		scene.uiStage.addActor(flip);
		
		awardsPanel = new AwardsPanel(app, scene);
		
		leftHealth = new HealthBar(app, scene, false);
		rightHealth = new HealthBar(app, scene, true);
		
		gauge = new FuelGauge(app, scene);
		
		if(scene.difficulty==0)
			gauge.setVisible(false);
		
		setGrabberActive(false);
		if(!scene.isNormalDifficulty)
			hideFlip();
				
	}
	
	private void updateLeftHealth(Batch batch, float delta)
	{
		Cooldown cooldown = scene.player.getLife();
		// A null cooldown counts as full health and never restarts the clock. The cast truncates,
		// so a fraction of 0.985 gives 98, which is below 99 and restarts it.
		int percent = 100;
		
		if(cooldown != null)
			percent = (int) (cooldown.getFraction() * 100f);
		
		// any loss keeps the health bars visible for another second
		if(percent<99)
			clock.restart(1, true);
		
		leftHealth.setPercent(percent);
		
		// The bar is drawn only while the clock runs and the game is PLAYING. setPercent still
		// runs on every frame, so the value is already current when the bar reappears.
		if(clock.isRunning()  &&  scene.state==GameState.PLAYING)
			leftHealth.draw(batch, delta);		
		
	}
	
	private void updateRightHealth(Batch batch, float delta)
	{
		ExhaustEffect exhaust = scene.player.exhaust;
		int percent = 100;
		
		if(exhaust != null)
			percent = (int) (exhaust.getLevel() * 100f);
		
		if(percent<99)
			clock.restart(1, true);
		
		rightHealth.setPercent(percent);
		
		if(clock.isRunning() && scene.state==GameState.PLAYING)
			rightHealth.draw(batch, delta);
	}
	
	private void updateGauge(Batch batch, float delta)
	{
		
		// The gauge is drawn on every frame, with no check of the clock or the game state.
		gauge.setFuel(scene.player.fuelGauge.getFillPercent());
		
		gauge.draw(batch, delta);
	}
	
	
	public void hideFlip()
	{
		flip.setVisible(false);
		flip.setDisabled(true);
	}
	
	
	public void draw(Batch batch, float delta)
	{
		clock.update(delta);
		
		// The alpha is taken before the update methods can restart the clock, so a restart shows
		// up in the next frame's alpha. For example, 0.3 remaining gives an alpha of 0.6.
		float alpha = Math.max(0, clock.getRemaining());
		
		// fade the health bars out during the last half second
		if(alpha<0.5f)
		{
			leftHealth.setAlpha(alpha * 2);
			rightHealth.setAlpha(alpha * 2);
		}
		else
		{
			leftHealth.setAlpha(1);
			rightHealth.setAlpha(1);
		}
		
		updateLeftHealth(batch, delta);
		updateRightHealth(batch, delta);
		updateGauge(batch, delta);
	}

	public void setControlsEnabled(boolean value) 
	{
		leftEngine.setVisible(value);
		rightEngine.setVisible(value);
		retry.setVisible(value);
		// The grabber also needs grabberActive, so enabling the controls never unlocks it.
		grabber.setVisible(value && grabberActive);
		// The flip button and the gauge stay hidden where createControls hid them.
		flip.setVisible(value && scene.isNormalDifficulty);
		gauge.setVisible(value && scene.difficulty != 0);
		
		leftEngine.setDisabled(!value);
		rightEngine.setDisabled(!value);
		retry.setDisabled(!value);
		grabber.setDisabled(!value || !grabberActive);
		flip.setDisabled(!value || !scene.isNormalDifficulty);
	}

	public void setGrabberActive(boolean active)
	{
		// The flag is stored so that setControlsEnabled can take it into account; this call shows
		// or hides the grabber without checking whether the controls are enabled.
		grabberActive = active;
		grabber.setDisabled(!active);
		grabber.setVisible(active);
	}
	
}
