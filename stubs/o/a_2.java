// Stands in for the obfuscated library name o.a_2: libGDX's com.badlogic.gdx.graphics.g2d.Batch
// (an interface; the game's batches are the library's own, so callers take the real Batch).
package o;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface a_2 extends Batch {
}
