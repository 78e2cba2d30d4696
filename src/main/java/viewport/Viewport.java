package viewport;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import com.badlogic.gdx.graphics.Camera;

import com.badlogic.gdx.graphics.glutils.HdpiUtils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Subclasses compute world size and screen bounds in update(), then call apply() to push them to
 * GL and the camera.
 */
public abstract class Viewport {

	private Camera camera;
	private float worldWidth, worldHeight;
	private int screenX, screenY, screenWidth, screenHeight;
	/**
	 * Shared scratch vector for project and unproject, so those calls must not overlap across
	 * threads.
	 */
	private final Vector3 tempVector = new Vector3();

	/** Updates the world size and screen bounds for the given screen width and height.
	 * @param centerCamera If true, the camera position is set to the center of the world. */
	public abstract void update(int screenWidth, int screenHeight, boolean centerCamera);

	/** Applies the viewport to the camera and sets the glViewport.
	 * @param centerCamera If true, the camera position is set to the center of the world. */
	public void apply(boolean centerCamera) {
		// The GL viewport uses the pixel bounds, while the camera gets the world size as its
		// visible extent.
		HdpiUtils.glViewport(screenX, screenY, screenWidth, screenHeight);
		camera.viewportWidth = worldWidth;
		camera.viewportHeight = worldHeight;
		if (centerCamera) {
			// E.g. a 1000x480 world puts the camera at (500, 240).
			camera.position.set(worldWidth / 2, worldHeight / 2, 0);
		}
		// Runs after the size and position are assigned, so it sees the new values.
		camera.update();
	}

	/** Transforms the specified world units into screen units.
	 * @param worldCoords Coordinates that are also modified and returned.
	 * @return The specified worldCoords vector. */
	public Vector2 project(Vector2 worldCoords) {
		// z is fixed at 1; only x and y are copied back into the caller's vector.
		tempVector.set(worldCoords.x, worldCoords.y, 1);
		// Uses the same screen bounds as apply(), so results match the glViewport set there.
		camera.project(tempVector, screenX, screenY, screenWidth, screenHeight);
		worldCoords.set(tempVector.x, tempVector.y);
		return worldCoords;
	}

	/** Transforms the specified screen units into world units.
	 * @param screenCoords Coordinates that are also modified and returned.
	 * @return The specified coords vector. */
	public Vector2 unproject(Vector2 screenCoords) {
		tempVector.set(screenCoords.x, screenCoords.y, 1);
		// Inverse of project with the same bounds, so screen y follows the same convention as
		// screenY.
		camera.unproject(tempVector, screenX, screenY, screenWidth, screenHeight);
		screenCoords.set(tempVector.x, tempVector.y);
		return screenCoords;
	}

	public void calculateScissors(Matrix4 matrix, Rectangle srcRect, Rectangle dstRect) {
		// The current camera and screen bounds go with the matrix, so call update() before
		// rendering.
		ScissorStack.calculateScissors(camera, screenX, screenY, screenWidth, screenHeight, matrix, srcRect, dstRect);
	}

	public Camera getCamera() {
		return camera;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenX() {
		return screenX;
	}

	public int getScreenY() {
		return screenY;
	}

	public float getWorldHeight() {
		return worldHeight;
	}

	public float getWorldWidth() {
		return worldWidth;
	}

	/** Sets the Camera used by this viewport. This can be called to set the camera to an application-specific implementation.
	 * Note this does not cause the viewport to be {@link #update(int, int, boolean) updated}. */
	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	/** Sets the position and size in pixels of where the viewport will be rendered on the screen. Does not need to be called when
	 * resized, {@link #update(int, int, boolean)} must be called to handle the resize.
	 * @param screenX The left edge of the viewport in pixels.
	 * @param screenY The bottom edge of the viewport in pixels.
	 * @param screenWidth The width of the viewport in pixels.
	 * @param screenHeight The height of the viewport in pixels. */
	public void setScreenBounds(int screenX, int screenY, int screenWidth, int screenHeight) {
		this.screenX = screenX;
		this.screenY = screenY;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	/** Sets the size of the world.
	 * @param worldWidth The width of the world.
	 * @param worldHeight The height of the world. */
	public void setWorldSize(float worldWidth, float worldHeight) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
	}

}
