package testsupport;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.mockito.invocation.InvocationOnMock;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;

import app.game.DesktopContext;
import app.game.GameScreen;
import server.GameServer;

/**
 * libGDX's headless backend with GL mocked (shaders and programs report success), and the game
 * created the way the desktop launcher creates it, on the test's thread.
 */
public final class Headless {

	private static HeadlessApplication application;

	private Headless() {
	}

	public static synchronized void start() {
		if (application != null)
			return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		// Each test run keeps its preferences apart from the player's and other runs' (under the home
		// folder, where libGDX keeps them), and removes them at the end.
		config.preferencesDirectory = ".prefs/test-run-" + ProcessHandle.current().pid() + "/";
		Runtime.getRuntime().addShutdownHook(new Thread(() -> deleteTree(
				new java.io.File(System.getProperty("user.home"), config.preferencesDirectory))));
		application = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		GL30 gl = mock(GL30.class, org.mockito.Mockito.withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenBuffer()).thenReturn(1);
		when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
		doAnswer(Headless::reportSuccess).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(Headless::reportSuccess).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.gl30 = gl;
	}

	/** Compile and link status succeed; other queries (e.g. attribute counts) answer 0. */
	private static Object reportSuccess(InvocationOnMock call) {
		int pname = call.getArgument(1);
		((IntBuffer) call.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
		return null;
	}

	/** Renders the game frames times, each frame reporting delta through Gdx.graphics. */
	public static void render(GameScreen game, int frames, float delta) {
		com.badlogic.gdx.Graphics real = Gdx.graphics;
		Gdx.graphics = mock(com.badlogic.gdx.Graphics.class, org.mockito.AdditionalAnswers.delegatesTo(real));
		doReturn(delta).when(Gdx.graphics).getDeltaTime();
		try {
			for (int i = 0; i < frames; i++)
				game.render();
		} finally {
			Gdx.graphics = real;
		}
	}

	/** Sets the frame time Gdx.graphics reports, for screens that read it instead of their argument. */
	public static void delta(float seconds) {
		try {
			java.lang.reflect.Field field = Gdx.graphics.getClass().getDeclaredField("deltaTime");
			field.setAccessible(true);
			field.setFloat(Gdx.graphics, seconds);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Empties the stored progress, settings and replays, so the next game starts as a first run. */
	public static void clearPreferences() {
		start();
		for (String name : new String[] { "RocketEnginePreferences", "RocketEngineReplays" }) {
			com.badlogic.gdx.Preferences preferences = Gdx.app.getPreferences(name);
			preferences.clear();
			preferences.flush();
		}
	}

	/** A new game, created (create()) as the launcher would, with the given command line. */
	public static GameScreen game(String... args) {
		return game(new GameServer(), args);
	}

	/** A new game whose desktop platform object hands its online calls on to the given server. */
	public static GameScreen game(GameServer server, String... args) {
		start();
		GameScreen game = new GameScreen(new DesktopContext(server), args.length == 0 ? null : args);
		game.create();
		return game;
	}

	private static void deleteTree(java.io.File file) {
		java.io.File[] children = file.listFiles();
		if (children != null)
			for (java.io.File child : children)
				deleteTree(child);
		file.delete();
	}
}
