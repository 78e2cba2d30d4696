package loader;

import m.FileHandle;

/**
 * Turns a path into a FileHandle, so loaders can swap file sources.
 */
public interface FileLookup {
	public FileHandle openFile(String filePath);

}
