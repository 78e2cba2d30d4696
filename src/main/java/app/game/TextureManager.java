package app.game;

import java.util.HashMap;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Caches atlases, textures and fonts by name; everything handed out is owned here and freed by
 * dispose().
 */
public class TextureManager {
	GameScreen game;

	private HashMap<String, TextureAtlas> atlases;
	private HashMap<String, Texture> textures;
	private HashMap<String, BitmapFont> fonts;

	public TextureManager(GameScreen caller) {
		game = caller;
		atlases = new HashMap<String, TextureAtlas>();
		textures = new HashMap<String, Texture>();
		fonts = new HashMap<String, BitmapFont>();
	}

	private void loadHieroFont(String fontName, String fileName, int fontSize, String additionalCharacters) {
		// Skipped if the name is already cached, even when size or characters differ.
		if (!fonts.containsKey(fontName)) {
			FileHandle fontFile = Gdx.files.internal("data/HieroFontlar/" + fileName);
			FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
					fontFile);

			FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
			// Null or empty keeps the generator's default character set.
			if (additionalCharacters != null && additionalCharacters.length() > 0) {
				parameter.characters = additionalCharacters;
			}

			parameter.size = fontSize;
			parameter.minFilter = Texture.TextureFilter.Linear;
			parameter.magFilter = Texture.TextureFilter.Linear;

			BitmapFont font = generator.generateFont(parameter);

			// The generator is only needed for generation; the font is freed later in dispose().
			generator.dispose();
			fonts.put(fontName, font);
		}
	}

	/**
	 * Loads a texture from a file.
	 */
	private void loadTexture(String fileName, boolean loadAsPowerOfTwo) {
		// Error checking
		if (textures.containsKey(fileName)) {
			Gdx.app.log("DriantGamesDebug",
					"TextureManager's TextureHashMap already contains a Texture named '" + fileName + "'.");
			return;
		}

		// The flag also picks a mipmapped min filter below.
		GLTexture texture = new Texture(Gdx.files.internal("data/textures/" + fileName), loadAsPowerOfTwo);
		if (loadAsPowerOfTwo) {
			texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
		} else {
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

		textures.put(fileName, (Texture) texture);
	}

	/**
	 * Loads a defined TextureAtlas into a region collection for easy retrieval.
	 */
	private void loadTextureAtlas(String atlasName) {
		// Error checking
		if (atlases.containsKey(atlasName)) {
			Gdx.app.log("DriantGamesDebug",
					"TextureManager's TextureAtlasHashMap already contains an Atlas named '" + atlasName + "'.");
			return;
		}

		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("data/texturepacks/" + atlasName));
		atlases.put(atlasName, atlas);
	}

	/**
	 * Each map is cleared after disposing, so a later get loads again rather than returning a
	 * freed object.
	 */
	public void dispose() {
		// Atlases
		for (TextureAtlas atlas : atlases.values()) {
			if (atlas != null) {
				atlas.dispose();
			}
		}
		atlases.clear();

		// Texture
		for (Texture texture : textures.values()) {
			if (texture != null) {
				texture.dispose();
			}
		}
		textures.clear();

		// Font
		for (BitmapFont font : fonts.values()) {
			if (font != null) {
				font.dispose();
			}
		}
		fonts.clear();
	}

	/**
	 * Loads desired fonts, using the character sets from the game's strings.
	 */
	public void loadFonts(String langCode, boolean disposeLoaded) {
		// Dispose the current loaded font to make space for the new one.
		if (disposeLoaded) {
			// Removed from the map before disposing, so the map never holds a freed font;
			// GiganticFont is not disposed here.
			if (fonts.containsKey("BigFont")) {
				BitmapFont font = getFont("BigFont");
				fonts.remove("BigFont");
				font.dispose();
			}

			if (fonts.containsKey("MediumFont")) {
				BitmapFont font = getFont("MediumFont");
				fonts.remove("MediumFont");
				font.dispose();
			}

			if (fonts.containsKey("SmallFont")) {
				BitmapFont font = getFont("SmallFont");
				fonts.remove("SmallFont");
				font.dispose();
			}

		}

		// Each font gets the language's letters plus digits and punctuation; a font still cached
		// keeps its old characters.
		loadHieroFont("GiganticFont", "DroidSans-Bold.ttf", 60,
				(game.strings.get("lowercasecharacters") + game.strings.get("uppercasecharacters")
						+ "0123456789.,?!':-#/<%"));
		loadHieroFont("BigFont", "DroidSans-Bold.ttf", 36,
				(game.strings.get("lowercasecharacters") + game.strings.get("uppercasecharacters") + "0123456789.,?!':-#/<%"));
		loadHieroFont("MediumFont", "DroidSans-Bold.ttf", 30,
				(game.strings.get("lowercasecharacters") + game.strings.get("uppercasecharacters") + "0123456789.,?!':-#/<%"));
		loadHieroFont("SmallFont", "DroidSans-Bold.ttf", 24,
				(game.strings.get("lowercasecharacters") + game.strings.get("uppercasecharacters") + "0123456789.,?!':-#/<%"));
	}

	/**
	 * Gets a font from the FontMap.
	 */
	public BitmapFont getFont(String key) {

		// if there is no specified font, then load one
		if (fonts.containsKey(key) == false) {
			// Load it from the file named by the key
			BitmapFont font = new BitmapFont(Gdx.files.internal(key), false);

			// Configure the new font
			Texture texture = font.getRegion().getTexture();
			// Linear both ways, like the generated fonts.
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			font.setUseIntegerPositions(true);

			// Put it into the cache
			fonts.put(key, font);

			return font;
		} else {
			return fonts.get(key);
		}
	}

	/**
	 * Obtains a texture, setting it up correctly.
	 */
	public Texture getTexture(String textureName, boolean loadAsPowerOfTwo) {
		// Make sure we have a texture before we attempt to return it.
		if (!textures.containsKey(textureName)) {
			loadTexture(textureName, loadAsPowerOfTwo);
		}

		return textures.get(textureName);
	}

	/**
	 * Obtains a texture atlas from a list of loaded atlases.
	 */
	public TextureAtlas getAtlas(String atlasName) {
		// Returns null for an atlas not yet loaded; unlike getRegion, this never loads.
		return atlases.get(atlasName);
	}

	/**
	 * Obtains a region from a texture atlas.
	 */
	public TextureRegion getRegion(String atlasName, String regionName) {
		// Make sure we have this atlas.
		if (!atlases.containsKey(atlasName)) {
			loadTextureAtlas(atlasName);
		}

		// Get this region and error check.
		AtlasRegion region = atlases.get(atlasName).findRegion(regionName);
		// A missing region is only logged; null is still returned.
		if (region == null) {
			Gdx.app.error("DriantGamesError",
					"TextureManager could not find region '" + regionName + "' in pack '" + atlasName + "'.");
		}

		return region;
	}

	/**
	 * Obtains a texture region from a texture atlas, cropped by the given amount on every side.
	 */
	public TextureRegion getPaddedRegion(String atlasName, String regionName, int fractionalCrop) {
		TextureRegion full = getRegion(atlasName, regionName);
		// E.g. a crop of 4 on a 64x64 region gives 56x56 starting at (4, 4).
		int value = fractionalCrop * 2;

		return new TextureRegion(full, fractionalCrop, fractionalCrop, full.getRegionWidth() - value, full.getRegionHeight()
				- value);
	}

	/**
	 * Obtains a texture region from a texture atlas, cropped by the given amount on the left and right.
	 */
	public TextureRegion getLeftPaddedRegion(String atlasName, String regionName, int fractionalLeftCrop) {
		TextureRegion full = getRegion(atlasName, regionName);

		// The crop is taken from both left and right with height unchanged, e.g. 3 on width 40
		// gives 34 starting at x 3.
		return new TextureRegion(full, fractionalLeftCrop, 0, full.getRegionWidth() - (fractionalLeftCrop * 2),
				full.getRegionHeight());
	}
}
