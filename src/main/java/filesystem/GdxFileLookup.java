/*
 * Implements FileLookup by resolving each path as a libGDX internal, read-only file handle.
 */
package filesystem;

import com.badlogic.gdx.Gdx;

import loader.FileLookup;

import com.badlogic.gdx.files.FileHandle;

public class GdxFileLookup implements FileLookup{
	@Override
	public FileHandle openFile(String filePath) {
		return Gdx.files.internal(filePath);
	}

}
