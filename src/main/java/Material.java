/**
 * How a mesh is coloured and textured.
 */
public final class Material {
}
