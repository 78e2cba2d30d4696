/*
 * Covers the view with mirrored copies of one texture, drawn around the camera and shifted by a
 * parallax offset. update recomputes the offset and the visible column and row range from the
 * camera position. draw then walks that range, so update must run before draw each frame.
 */
package app.level;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class TileGrid {

	Texture texture;
	OrthographicCamera camera;
	Stage stage;
	
	float scale = 0.6f;
	
	int textureWidth, textureHeight;
	float tileWidth, tileHeight;

	int startCol = 0;
	int startRow = 0;
	int endCol = 0;
	int endRow = 0;
	int tileStep = 1;
	
	float zoom;
	float offsetX = 0;
	float offsetY = 0;

	public TileGrid(Texture texture, OrthographicCamera camera, Stage stage, float zoom) {
		this.zoom = zoom;
		this.texture = texture;
		textureWidth = texture.getWidth();
		textureHeight = texture.getHeight();
		tileWidth = textureWidth * zoom;
		tileHeight = textureHeight * zoom;
		this.camera = camera;
		this.stage = stage;
		this.texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	public void computeRange() {

		// Example with tileWidth 256 and camera x 1000: offsetX is -40 and startCol =
		// floor(1040/256) = 4. The camera sits 16 into that tile, under half, so startCol becomes
		// 3. tileStep 1 then gives columns 2 to 5, since draw treats endCol as exclusive.
		startCol = (int)Math.floor((camera.position.x - offsetX) / tileWidth);
		startRow = (int)Math.floor((camera.position.y  - offsetY) / tileHeight);

		endCol = startCol + 1;
		endRow = startRow + 1;

		if (camera.position.x - (offsetX + startCol * tileWidth) > tileWidth / 2)
			endCol++;
		else
			startCol--;

		if (camera.position.y - (offsetY + startRow * tileHeight) > tileHeight / 2)
			endRow++;
		else
			startRow--;

		startCol -= tileStep;
		endCol += tileStep;
		startRow -= tileStep;
		endRow += tileStep;
	}

	public void draw(Batch batch) {

		for (int row = startRow; row < endRow; row++) {
			for (int col = startCol; col < endCol; col++) {
				// Odd columns and rows are flipped so each tile mirrors its neighbour; Math.abs
				// keeps that true for negative indices, where % gives -1.
				batch.draw(texture, offsetX + col * tileWidth, offsetY + row * tileHeight, tileWidth,
						tileHeight, 0, 0, textureWidth, textureHeight, Math.abs(col) % 2 == 1, 
						Math.abs(row) % 2 == 1);
			}
		}
	}
	
	public void setStep(int step)
	{
		this.tileStep = step;
	}
	
	// Moves the grid with the camera at a reduced rate (parallax).
	public void update()
	{
		offsetX = -640 + (camera.position.x * scale);
		offsetY = -360 + (camera.position.y * scale);
		
		computeRange();
	}
}
