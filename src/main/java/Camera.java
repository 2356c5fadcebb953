/**
 * Where the 3D engine looks from.
 */
public final class Camera {
	private int x, y, z;

	public final void setPosition(final int x, final int y, final int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
