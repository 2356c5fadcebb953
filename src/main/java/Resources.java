/**
 * The textures and meshes that a world is drawn with.
 */
public final class Resources {
}
