/*
 * Draws a sliding credits card, made of a translucent shadow, a logo and fixed credit text, all
 * placed from posX and posY by layout. moveLeft, moveRight and toggle start Tween Engine tweens
 * through CreditsAccessor, whose setters update posX and posY and re-run layout. draw also calls
 * layout every frame before drawing. rightSide records which target was chosen last, so toggle
 * alternates between the two.
 */
package app.endgame;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import app.game.GameScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

public class CreditsPanel 
{
	public Array<OptionSelector> items ;
	
	Sprite shadow = null;
	Sprite logo = null;

	BitmapFont font = null;
	
	String version = "-1";
		
	float width = 320;
	float height = 450;
	boolean visible = true;
	
	float durationOff = 0.5f;
	float durationOn = 0.1f;
	
	public boolean rightSide = false;
	
		
	float leftX, rightX;
		
	float posX = 0;
	float posY = 200;
	
	
	GameScreen app;
	MenuScreen scene;

	
	public CreditsPanel(GameScreen app, MenuScreen scene)
	{
		this.app = app;
		this.scene = scene;

		// leftX is the stage width, which puts the panel's left edge on the stage's right edge;
		// rightX is 320 further left, so the whole 320-wide panel fits inside. With an 800-wide
		// stage they are 800 and 480.
		leftX = scene.uiStage.getWidth();
		rightX = leftX - width;
		
		posX = leftX;

		font = app.textureManager.getFont("BigFont");
		shadow = new Sprite(app.textureManager.getRegion("images_game.pack", "Shadow"));			
		shadow.setAlpha(0.6f);
		shadow.setSize(width, height);
		shadow.setOriginCenter();		
		shadow.setPosition(posX, posY);
		
		logo = new Sprite(app.textureManager.getTexture("driantgames.png",true));
		logo.setSize(256, 256);
		logo.setOriginCenter();		
		logo.setCenter(
				shadow.getX() + shadow.getWidth()/2, shadow.getY() + shadow.getHeight()/2
				  );

		createItems(app.textureManager.getFont("MediumFont"));
		
		version = app.context.getVersion();
	}

	private void createItems(BitmapFont font) 
	{
		items = new Array<OptionSelector>();
	}
	
	private void layout()
	{
		shadow.setPosition(posX, posY);
		// The constructor centres the logo exactly, but here it sits 80 above the shadow's centre,
		// so the first layout call moves it up.
		logo.setCenter(
				shadow.getX() + shadow.getWidth()/2, shadow.getY() + shadow.getHeight()/2 + 80
				  );
		
		for(OptionSelector sel: items)
		{
		}
	}
	
	
	public void draw(Batch batch, float delta)
	{
		// layout runs before the visibility check, so a hidden panel still follows its position.
		layout();
		
		if(!visible)
			return;
		
		shadow.draw(batch);
		logo.draw(batch);
		
		font.draw(batch, 
				"A game by\nALEX SAMPLE\nMusic by\nKevin Macleod",
				shadow.getX(), shadow.getY() + 170, width, Align.center, true);
		
		for(OptionSelector sel: items)
		{
			sel.drawOptions(batch, delta);
		}		
	}
	
	public void moveLeft(TweenManager tweenManager, boolean quick)
	{
		// Killing this panel's running tweens first stops an unfinished slide from fighting the
		// new one. quick picks 0.1 s over 0.5 s, and Y always goes back to 200.
		tweenManager.killTarget(this);
		rightSide = false;
		
		Tween.to(
				this, CreditsAccessor.POSXY, quick ? durationOn : durationOff).target(leftX, 200)
				.start(tweenManager);
	}
	
	public void moveRight(TweenManager tweenManager, boolean quick)
	{
		tweenManager.killTarget(this);		
		rightSide = true;
		
		Tween.to(
				this, CreditsAccessor.POSXY, quick ? durationOn : durationOff).target(rightX, 200)
				.start(tweenManager);
	}
	
	public void setVisible(boolean value) 
	{
		this.visible  = value;
	}

	public void toggle(TweenManager tweenManager, boolean quick) {
		if(rightSide)
			moveLeft(tweenManager, quick);
		else
			moveRight(tweenManager, quick);
	}
	
	public float getPosX() 
	{
		return posX;
	}
	
	public float getPosY() 
	{
		return posY;
	}
	
	public void setPosX(float x)
	{
		this.posX = x;
		layout();
	}
	
	public void setPosY(float y)
	{
		this.posY = y;
		layout();
	}

}
