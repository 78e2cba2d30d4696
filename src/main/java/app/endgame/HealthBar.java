/*
 * Draws a vertical bar whose fill height follows a clamped 0 to 100 percent value, with a grey
 * outline drawn over it. The mirrored bar sits on the other side of the stage's centre, is flipped
 * horizontally and is tinted blue instead of green. setAlpha fades both sprites together.
 */
package app.endgame;

import app.game.GameScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class HealthBar 
{
	Sprite fill;
	Sprite outline = null;
	
	float regionX, regionY;
	float barLength = 0;
	float barY = 0;
	private float alpha = 1;
	
	float outlineAlpha = 0.5f;
	
	GameScreen app;
	app.endgame.GameScreen scene;

	private int percent = 75;
	
	private boolean mirrored;
	private float barWidth = 128;
	
	public HealthBar(GameScreen app, app.endgame.GameScreen scene, boolean mirrored)
	{
		this.app = app;
		this.scene = scene;
		
		float width = this.scene.uiStage.getWidth();
		float height = this.scene.uiStage.getHeight();
			
		this.mirrored = mirrored;
		
		fill = new Sprite(app.textureManager.getRegion("images_menu.pack", "HealthBarIn"));	
		
		outline = new Sprite(app.textureManager.getRegion("images_menu.pack", "HealthBarOut"));
		
		regionX = fill.getRegionX();
		regionY = fill.getRegionY();

		// The bars sit 127.5 to either side of the centre: on an 800-wide stage, the unmirrored
		// bar is centred at x 272.5 and the mirrored one at 527.5.
		float outlineWidth = barWidth  - 0.5f;
				
		if(mirrored)
		{
			outlineWidth*=-1;
			fill.flip(true, false);
			outline.flip(true, false);
			fill.setColor(0.3f, 0.3f, 1, 0.8f);
		}
		else
		{
			fill.setColor(0.2f, 1f, 0.2f, 1);
		}
		outline.setColor(0.7f, 0.7f, 0.7f, outlineAlpha);
		
		
		fill.setCenter(width/2 - outlineWidth, height/2);
		barLength  = fill.getHeight();
		barY  = fill.getY();
        outline.setCenter(width/2 - outlineWidth, height/2);
	}
	
	public void draw(Batch batch, float delta)
	{
		fill.setAlpha(alpha); 
		outline.setAlpha(alpha * outlineAlpha); 
		
		// At 1 percent or less only the outline is drawn. Setting the region undoes the
		// constructor's flip, so the mirrored branch starts at the right edge with a negative
		// width to stay flipped.
		if(percent>1)
		{		
			// Only the size changes, so the sprite keeps its bottom y and shrinks downward. At 40
			// percent of a 200-pixel bar it is 80 high, and the region skips its first 120 texture
			// rows.
			fill.setSize(fill.getWidth(), barLength * (percent / 100f));
			
			// show only the filled part of the region
			if(!mirrored)
				fill.setRegion((int)(regionX), (int)(regionY + barLength * ((100 - percent) / 100f)), (int) fill.getWidth(), (int)(barLength * (percent / 100f)));
			else
				fill.setRegion(
						(int)(regionX + fill.getWidth()), 
						(int)(regionY + barLength * ((100 - percent) / 100f)), 
						(int) -fill.getWidth(), (int)(barLength * (percent / 100f)));
			
			fill.draw(batch);
		}
	
        outline.draw(batch);       
	}

	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}
	
	public void setPercent(int percent) 
	{
		this.percent = percent;
		
		if(percent>100)
			this.percent = 100;
		else if(percent<0)
			this.percent = 0;
		
	}
	
}
