/**
 * Hands a world, with the clock and resources it is drawn at, to the renderer that draws it.
 */
public final class SceneManager {
	private World world;
	private Renderer renderTarget;
	private long clock;
	private Resources resources;

	public final void setWorld(final World world) {
		this.world = world;
	}

	public final void setRenderTarget(final Renderer renderTarget) {
		this.renderTarget = renderTarget;
	}

	public final void setClock(final long clock) {
		this.clock = clock;
	}

	public final void setResources(final Resources resources) {
		this.resources = resources;
	}

	public final void render() {
		if(Engine3D.enabled && world != null && renderTarget != null)
			renderTarget.render();
	}
}
