// Stands in for app.scene.MapLoader, a readable alias of libGDX's
// com.badlogic.gdx.maps.tiled.TmxMapLoader (values made only by its own constructor). Its Params
// (TmxMapLoader.Parameters) names the texture filters magFilter/minFilter; load hands them on to
// the real textureMagFilter/textureMinFilter.
package app.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

public class MapLoader extends TmxMapLoader {

	public MapLoader() {
	}

	public TiledMap load(String fileName, Params parameter) {
		parameter.textureMagFilter = parameter.magFilter;
		parameter.textureMinFilter = parameter.minFilter;
		return super.load(fileName, parameter);
	}

	/** TmxMapLoader.Parameters */
	public static class Params extends TmxMapLoader.Parameters {

		/** textureMagFilter */
		public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
		/** textureMinFilter */
		public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
	}
}
