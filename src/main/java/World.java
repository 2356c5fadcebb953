/**
 * A 3D world of the given size and capacity, and where its camera stands. It holds no meshes on
 * the level selection.
 */
public final class World {
	private int width, height, depth, detail, capacity;
	private int cameraX, cameraY, cameraZ;

	public static World create(final int width, final int height, final int depth, final int detail, final int capacity) {
		final World world = new World();
		world.width = width;
		world.height = height;
		world.depth = depth;
		world.detail = detail;
		world.capacity = capacity;
		return world;
	}

	public final void setCameraPosition(final int x, final int y, final int z) {
		cameraX = x;
		cameraY = y;
		cameraZ = z;
	}
}
