// Stands in for the readable alias e.EffectLibrary of libGDX's com.badlogic.gdx.Gdx (a static
// facade); its fields hand each call on to the current Gdx object through e.i_2's bridges.
package e;

import e.i_2;

public class EffectLibrary {

	/** Gdx.app */
	public static final i_2.AppBridge app = i_2.a;
	/** Gdx.app (called as log and logger) */
	public static final i_2.AppBridge log = i_2.a;
	public static final i_2.AppBridge logger = i_2.a;
	/** Gdx.graphics */
	public static final i_2.GraphicsBridge graphics = i_2.b;
	/** Gdx.input */
	public static final i_2.InputBridge input = i_2.d;
	/** Gdx.files */
	public static final i_2.FilesBridge files = i_2.e;
	/** Gdx.gl */
	public static final i_2.GlBridge gl = i_2.g;

	protected EffectLibrary() {
	}
}
