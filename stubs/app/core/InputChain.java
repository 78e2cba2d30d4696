// Stands in for app.core.InputChain, a readable alias of libGDX's com.badlogic.gdx.InputMultiplexer
// (values made only by its own constructor); add hands on to addProcessor.
package app.core;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

public class InputChain extends InputMultiplexer {

	public InputChain() {
	}

	/** addProcessor */
	public void add(InputProcessor processor) {
		addProcessor(processor);
	}
}
