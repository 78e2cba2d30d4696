package loader;

import f.AssetParameters;

/**
 * Adds nothing to BaseLoader and passes the lookup straight through.
 */
public abstract class DefaultLoader<T, P extends AssetParameters<T>> extends BaseLoader<T, P> {
	public DefaultLoader(FileLookup fileLookup) {
		super(fileLookup);
	}

}
