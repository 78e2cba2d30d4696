/*
 * Strategy for turning a path string into a libGDX FileHandle.
 */
package loader;

import com.badlogic.gdx.files.FileHandle;

public interface FileLookup {
	public FileHandle openFile(String filePath);

}
