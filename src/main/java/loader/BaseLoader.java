/*
 * Base class for typed asset loaders. openFile hands each path to the FileLookup given at
 * construction, so how paths resolve depends entirely on that strategy.
 */
package loader;

import com.badlogic.gdx.assets.AssetLoaderParameters;

import com.badlogic.gdx.files.FileHandle;

public abstract class BaseLoader<T, P extends AssetLoaderParameters<T>> {
	private FileLookup fileLookup;

	public BaseLoader(FileLookup fileLookup) {
		this.fileLookup = fileLookup;
	}

	public FileHandle openFile(String filePath) {
		return fileLookup.openFile(filePath);
	}
}
