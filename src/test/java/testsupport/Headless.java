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
		application = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		GL30 gl = mock(GL30.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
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
				game.e();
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

	/** A new game, created (f()) as the launcher would, with the given command line. */
	public static GameScreen game(String... args) {
		start();
		GameScreen game = new GameScreen(new DesktopContext(new GameServer()), args.length == 0 ? null : args);
		game.f();
		return game;
	}
}
