package filesystem;

import e.EffectLibrary;

import loader.FileLookup;

import com.badlogic.gdx.files.FileHandle;

public class GdxFileLookup implements FileLookup{
	@Override
	public FileHandle openFile(String filePath) {
		// Paths resolve as internal files, relative to the packaged assets.
		return EffectLibrary.files.internal(filePath);
	}

}
