// Stands in for the obfuscated library name e.m_2, libGDX's com.badlogic.gdx.InputMultiplexer;
// hands on to it.
package e;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

public class m_2 extends InputMultiplexer {

	/** addProcessor */
	public void a(InputProcessor processor) {
		addProcessor(processor);
	}
}
