// Plain stand-in for the EGL driver (a device): a javax.microedition.khronos.egl.EGL10 that answers
// eglChooseConfig and eglGetConfigAttrib, the two calls an EGLConfigChooser makes, from the configs
// it is given. Every other EGL call needs a real display and is not served.
package egl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class ConfigListEgl implements EGL10 {

	/** One config: attribute id to value, given as pairs. */
	public static final class Config extends EGLConfig {
		final Map<Integer, Integer> attributes = new HashMap<>();

		public Config(int... pairs) {
			for (int i = 0; i + 1 < pairs.length; i += 2)
				attributes.put(pairs[i], pairs[i + 1]);
		}
	}

	private final Config[] configs;

	public ConfigListEgl(Config... configs) {
		this.configs = configs;
	}

	/** Size attributes match at least their value, EGL_RENDERABLE_TYPE as a bit mask. */
	@Override
	public boolean eglChooseConfig(EGLDisplay display, int[] spec, EGLConfig[] out, int size, int[] count) {
		List<Config> matches = new ArrayList<>();
		for (Config config : configs) {
			boolean match = true;
			for (int i = 0; spec[i] != EGL_NONE; i += 2) {
				int have = config.attributes.getOrDefault(spec[i], 0);
				match &= spec[i] == EGL_RENDERABLE_TYPE ? (have & spec[i + 1]) == spec[i + 1] : have >= spec[i + 1];
			}
			if (match)
				matches.add(config);
		}
		for (int i = 0; out != null && i < Math.min(size, matches.size()); i++)
			out[i] = matches.get(i);
		count[0] = out == null ? matches.size() : Math.min(size, matches.size());
		return true;
	}

	/** False for an attribute the config does not have. */
	@Override
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		Integer have = ((Config) config).attributes.get(attribute);
		if (have == null)
			return false;
		value[0] = have;
		return true;
	}

	private static UnsupportedOperationException notServed() {
		return new UnsupportedOperationException("needs a real EGL display");
	}

	@Override public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { throw notServed(); }
	@Override public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { throw notServed(); }
	@Override public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { throw notServed(); }
	@Override public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { throw notServed(); }
	@Override public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { throw notServed(); }
	@Override public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { throw notServed(); }
	@Override public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { throw notServed(); }
	@Override public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] count) { throw notServed(); }
	@Override public EGLContext eglGetCurrentContext() { throw notServed(); }
	@Override public EGLDisplay eglGetCurrentDisplay() { throw notServed(); }
	@Override public EGLSurface eglGetCurrentSurface(int which) { throw notServed(); }
	@Override public EGLDisplay eglGetDisplay(Object id) { throw notServed(); }
	@Override public int eglGetError() { throw notServed(); }
	@Override public boolean eglInitialize(EGLDisplay d, int[] version) { throw notServed(); }
	@Override public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { throw notServed(); }
	@Override public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { throw notServed(); }
	@Override public String eglQueryString(EGLDisplay d, int name) { throw notServed(); }
	@Override public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { throw notServed(); }
	@Override public boolean eglReleaseThread() { throw notServed(); }
	@Override public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { throw notServed(); }
	@Override public boolean eglTerminate(EGLDisplay d) { throw notServed(); }
	@Override public boolean eglWaitGL() { throw notServed(); }
	@Override public boolean eglWaitNative(int engine, Object bindTarget) { throw notServed(); }
}
