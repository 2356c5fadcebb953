/**
 * Renders a world's meshes as the camera sees them; see Renderer for what it draws.
 */
public final class MeshRenderer extends Renderer {
	private final Camera camera;
	private final World world;

	public MeshRenderer(final Camera camera, final World world) {
		this.camera = camera;
		this.world = world;
	}
}
