/*
 * Draws a top-players table: a tinted header strip with a title, sitting above a U-shaped frame
 * made of two borders and a bottom line, and one ranked row for each name copied from the profile.
 * setPosition places the frame, the header and the two buttons from one corner. draw only renders
 * what setPosition placed, so setPosition must be called before the board looks right.
 */
package app.endgame;

import app.game.ButtonAction;
import app.game.GameScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;

public class ScoreBoard 
{
	Sprite background;
	Sprite leftBorder;
	Sprite rightBorder;
	Sprite bottomLine;
	
	

	Button showAllScoresButton = null;
	Button refreshButton = null;
	
	float posX = 0;
	float posY = 0;

	Array<String> names = new Array<String>();
	Array<String> rankLabels = null;
	
	BitmapFont smallFont;
	BitmapFont mediumFont;
		
	GameScreen app;
	MenuScreen scene;
	
	public ScoreBoard(GameScreen app, MenuScreen scene)
	{
		this.app = app;
		this.scene = scene;
		
		smallFont = app.textureManager.getFont("SmallFont");
		mediumFont = app.textureManager.getFont("MediumFont");
		
		// All four sprites share one padded white region and are tinted the same translucent
		// colour further down.
		TextureRegion region = app.textureManager.getPaddedRegion("images_menu.pack", "White", 2);		
		background = new Sprite(region);
		bottomLine = new Sprite(region);
		leftBorder = new Sprite(region);
		rightBorder = new Sprite(region);		

		background.setSize(300, 48);
		leftBorder.setSize(4, 340);
		rightBorder.setSize(4, 340);
		bottomLine.setSize(292, 4);	
		
		background.setColor(0.3647059f, 0.30980393f, 0.23921569f, 0.39f);
		bottomLine.setColor(0.3647059f, 0.30980393f, 0.23921569f, 0.39f);
		leftBorder.setColor(0.3647059f, 0.30980393f, 0.23921569f, 0.39f);
		rightBorder.setColor(0.3647059f, 0.30980393f, 0.23921569f, 0.39f);
		
		// Both buttons start at the same spot; setPosition later puts them side by side on the
		// bottom line.
		showAllScoresButton = app.buttonFactory.createButton(ButtonAction.SHOW_ALL_SCORES, scene.levelClickListener, posX + 300, posY + 50, scene.smallFont);
		refreshButton = app.buttonFactory.createButton(ButtonAction.REFRESH_QUICK_SCORES, scene.levelClickListener, posX + 300, posY + 50, scene.smallFont);
		
		scene.uiStage.addActor(showAllScoresButton);
		scene.uiStage.addActor(refreshButton);
		
		fillNames();					
	}
	
	public void fillNames()
	{
		// The rows are the best players the game's server named last (app.tasks.ProfileTask puts
		// them in the profile), best first; each call shows the current list.
		names.clear();
		// names is cleared first so that repeated calls don't append to it. topPlayers must not be
		// null, because its length is read.
		for(int i = 1; i <= app.profile.topPlayers.length; i++)
		{
			names.add(app.profile.topPlayers[i - 1]);
		}
	}

	public void draw(Batch batch, float delta) 
	{
		leftBorder.draw(batch);
		bottomLine.draw(batch);
		rightBorder.draw(batch);

		background.draw(batch);		
		mediumFont.draw(batch, "- Top Players -",
				leftBorder.getX(), background.getY() + 35,
				background.getWidth(), Align.center, true );
		
		for(int i = 0; i < names.size; i++)
		{
			// Rows step down by 25, starting 16 below the header: with the header at y 360, the
			// first row is at 344 and the second at 319.
			smallFont.draw(batch, "#" + (i + 1),
					leftBorder.getX() + 20, background.getY() - 16 - i * 25);
			
			smallFont.draw(batch, names.get(i),
					leftBorder.getX() + 80, background.getY() - 16 - i * 25);

			
		}
		
	}
	
	public void setPosition(float x,float y)
	{
		this.posX = x;
		this.posY = y;
		
		this.leftBorder.setPosition(x, y);
		
		this.bottomLine.setPosition(x + leftBorder.getWidth(), y);
		// The right border starts at x + 4 + 292 = x + 296, so the frame spans 300, the same as
		// the header's width.
		this.rightBorder.setPosition(x + leftBorder.getWidth() + bottomLine.getWidth(), y);
		

		// The header sits on top of the borders, 340 above y.
		this.background.setPosition(x, leftBorder.getY() + leftBorder.getHeight());
		
		showAllScoresButton.setPosition(bottomLine.getX() + 8, 
				bottomLine.getY() + bottomLine.getHeight() + 5);
		
		refreshButton.setPosition(
				showAllScoresButton.getX() + showAllScoresButton.getWidth()  + 5,
				showAllScoresButton.getY());
		
		
	}
}
