/**
 * Holds a mesh's material, position, uv and index arrays, and allocates one more float array sized
 * to the uv array.
 */
public final class MeshData {
	public Material material;
	public float[] positions;
	public float[] transformedPositions;
	public float[] uvs;
	public int[] indices;
	
	public MeshData(Material material,float[] positions,float[] uvs,int[] indices) {
		this.material = material;
		this.positions = positions;
		this.uvs = uvs;
		this.indices = indices;
		this.transformedPositions = new float[uvs.length];
	}
}
