// Stands in for the obfuscated library name f0.n0_2: libGDX's com.badlogic.gdx.utils.StringBuilder.
package f0;

import com.badlogic.gdx.utils.StringBuilder;

public class n0_2 extends StringBuilder {
}
