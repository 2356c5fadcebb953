/**
 * The 3D engine's shared state: whether it draws, the renderer on the screen, the camera and the
 * clock. A plain stand-in: the level selection shows no 3D, so there is no mesh, texture or
 * projection pipeline behind it.
 */
public final class Engine3D {
	public static boolean enabled;
	public static Renderer renderer;
	public static Camera camera;
	public static long clock;

	static {
		reset();
	}

	public static void setEnabled(final boolean enabled) {
		Engine3D.enabled = enabled;
	}

	/** Back to the starting state: enabled, a new renderer on the screen, the camera at the origin, the clock at 0. */
	public static void reset() {
		enabled = true;
		renderer = new Renderer();
		renderer.setGraphics(Game.graphics);
		camera = new Camera();
		clock = 0;
	}
}
