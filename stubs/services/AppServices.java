// Stands in for the readable alias services.AppServices of libGDX's com.badlogic.gdx.Gdx (a static
// facade); hands each call on to the current Gdx object through e.i_2's bridges.
package services;

import e.i_2;

public final class AppServices {

	/** Gdx.app */
	public static final i_2.AppBridge app = i_2.a;

	private AppServices() {
	}
}
