// Stands in for the obfuscated library name o.e_2: libGDX's com.badlogic.gdx.graphics.g2d.ParticleEffect.
package o;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class e_2 extends ParticleEffect {

	public e_2() {
	}

	/** load */
	public void B(FileHandle effectFile, TextureAtlas atlas, String atlasPrefix) {
		load(effectFile, atlas, atlasPrefix);
	}

	/** setPosition */
	public void Q(float x, float y) {
		setPosition(x, y);
	}

	/** start */
	public void V() {
		start();
	}

	/** update */
	public void W(float delta) {
		update(delta);
	}

	/** draw */
	public void m(Batch batch) {
		draw(batch);
	}
}
