/*
 * Abstract loader layer that adds nothing to BaseLoader beyond passing the FileLookup through.
 */
package loader;

import com.badlogic.gdx.assets.AssetLoaderParameters;

public abstract class DefaultLoader<T, P extends AssetLoaderParameters<T>> extends BaseLoader<T, P> {
	public DefaultLoader(FileLookup fileLookup) {
		super(fileLookup);
	}

}
