/*
 * Map object carrying a texture region with position, origin, scale and rotation values. The
 * no-argument form has a null texture. Every form starts at position and origin 0, scale 1 and
 * rotation 0.
 */
package app.shape;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;

public class TransformActor extends MapObject {

	private TextureRegion texture;

	private float x, y, originX, originY, scaleX, scaleY, rotation;

	public TransformActor() {
		this(null);
	}

	public TextureRegion getTexture() {
		return texture;
	}

	public TransformActor(TextureRegion texture) {
		 x = 0;
		 y = 0;
		 originX = 0;
		 originY = 0;
		 scaleX = 1;
		 scaleY = 1;
		 rotation = 0;
		 this.texture = texture;
	}
	
	public void setRotation(float rotation)
	{
		this.rotation = rotation;
	}
	
	public void setScaleX(float scaleX)
	{
		this.scaleX = scaleX;
	}
	public void setScaleY(float scaleY)
	{
		this.scaleY = scaleY;
	}
	public void setTexture(TextureRegion texture)
	{
		this.texture = texture;
	}
	public void setX(float x)
	{
		this.x = x;
	}
	public void setY(float y)
	{
		this.y = y;
	}
}
