/*
 * Draws a sliding options panel: a translucent shadow, two section titles, and three
 * OptionSelector buttons for graphics, music and sound that live on the scene's uiStage. offsetX
 * and offsetY place everything. slideOpen, slideClosed and toggle tween them through
 * OptionsMenuAccessor, whose setters re-run layoutItems, and draw re-runs it on every frame. open
 * records the last direction chosen, so toggle alternates.
 */
package app.endgame;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import app.game.ButtonAction;
import app.game.GameScreen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;


public class OptionsMenu 
{
	public Array<OptionSelector> items ;
	
	Sprite shadow = null;

	BitmapFont font = null;
	
	/**
	 * The starting offsetX is minus the width, so the panel begins just left of x 0, the same
	 * place slideClosed targets.
	 */
	float offsetX = -320;
	float offsetY = 200;
	float width = 320;
	float height = 450;
	float durationOff = 0.5f;
	float durationOn = 0.1f;
	
	public boolean open = false;
	
	String graphicsTitle;
	String soundTitle;
	
	
	GameScreen app;
	MenuScreen scene;

	
	public OptionsMenu(GameScreen app, MenuScreen scene, BitmapFont smallFont, BitmapFont mediumFont)
	{
		this.app = app;
		this.scene = scene;
		
		graphicsTitle = app.strings.get("GraphicsTitle");
		soundTitle = app.strings.get("SoundTitle");
		
		font = smallFont;
		shadow = new Sprite(app.textureManager.getRegion("images_game.pack", "Shadow"));			
		shadow.setAlpha(0.6f);
		shadow.setSize(width, height);
		shadow.setOriginCenter();		
		shadow.setPosition(offsetX, offsetY);
		createItems(mediumFont);
	}

	private void createItems(BitmapFont font) 
	{
		items = new Array<OptionSelector>();
		
		// The cast needs buttonFactory to return an OptionSelector for these three actions. These
		// offsets must match the ones in layoutItems, which repositions the selectors afterwards.
		items.add((OptionSelector) app.buttonFactory.createButton(ButtonAction.GRAPHICS, scene.levelClickListener, offsetX + width/2, offsetY + 315, font));
		items.add((OptionSelector) app.buttonFactory.createButton(ButtonAction.MUSIC, scene.levelClickListener, offsetX + 85, offsetY + 85, font));
		items.add((OptionSelector) app.buttonFactory.createButton(ButtonAction.SOUND, scene.levelClickListener, offsetX + 235, offsetY + 85, font));
				
		for(TextButton sel: items)
		{
			scene.uiStage.addActor(sel);
		}
	}
	
	private void layoutItems()
	{
		shadow.setPosition(offsetX, offsetY);
		
		for(OptionSelector sel: items)
		{
			// Each selector is matched by its kind; any other kind is left where it is.
			switch(sel.kind)
			{
			case GRAPHICS:
				sel.layoutOptions(offsetX + width/2, offsetY + 315);
				break;
			case MUSIC:
				sel.layoutOptions(offsetX + 85, offsetY + 85);
				break;
			case SOUND:
				sel.layoutOptions(offsetX + 235, offsetY + 85);
				break;
			default:
				break;
			}
		}
	}

	
	
	public void draw(Batch batch, float delta)
	{
		layoutItems();
		
		shadow.draw(batch);
		// The graphics title sits 30 below the panel top, at offsetY + 420, and the sound title at
		// offsetY + 185; both are centred across the 320 width.
		font.draw(batch, graphicsTitle, offsetX, offsetY + height -30, width, Align.center, true);
		font.draw(batch, soundTitle, offsetX, offsetY + 185, width, Align.center, true);
		
		for(OptionSelector sel: items)
		{
			sel.drawOptions(batch, delta);
		}		
	}
	
	public void slideClosed(TweenManager tweenManager, boolean quick)
	{
		// Stopping this menu's tweens first keeps an unfinished slide from overriding the new one;
		// quick chooses 0.1 s instead of 0.5 s.
		tweenManager.killTarget(this);
		open = false;
		Tween.to(
				this, OptionsMenuAccessor.POSXY, quick ? durationOn : durationOff).target(-320, 200)
				.start(tweenManager);
	}
	
	public void slideOpen(TweenManager tweenManager, boolean quick)
	{
		tweenManager.killTarget(this);
		open = true;
		Tween.to(
				this, OptionsMenuAccessor.POSXY, quick ? durationOn : durationOff).target(0, 200)
				.start(tweenManager);
	}
	
	public void toggle(TweenManager tweenManager, boolean quick)
	{
		if(open)
			slideClosed(tweenManager, quick);
		else
			slideOpen(tweenManager, quick);
		
	}
	
	public float getOffsetX() 
	{
		return offsetX;
	}
	
	public float getOffsetY() 
	{
		return offsetY;
	}
	
	public void setOffsetX(float x)
	{
		this.offsetX = x;
		layoutItems();
	}
	
	public void setOffsetY(float y)
	{
		this.offsetY = y;
		layoutItems();
	}

}
