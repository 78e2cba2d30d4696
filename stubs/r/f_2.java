// Stands in for the obfuscated library name r.f_2: libGDX's com.badlogic.gdx.maps.MapObject.
package r;

import com.badlogic.gdx.maps.MapObject;

public class f_2 extends MapObject {
}
