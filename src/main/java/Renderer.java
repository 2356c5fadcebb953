import javax.microedition.lcdui.Graphics;

/**
 * Draws into its viewport on a Graphics while the engine is enabled. A plain stand-in of the 3D
 * renderer: the worlds of the level selection hold nothing, so render draws nothing.
 */
public class Renderer {
	private Graphics graphics;
	private int x, y, width, height, depth;
	private int clearColor;
	private long time;

	public final void setGraphics(final Graphics graphics) {
		this.graphics = graphics;
	}

	public final void setViewport(final int x, final int y, final int width, final int height, final int depth) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.depth = depth;
	}

	public final void setClearColor(final int clearColor) {
		this.clearColor = clearColor;
	}

	public final void setTime(final long time) {
		this.time = time;
	}

	/** Fills the viewport with the clear colour. */
	public final void clear() {
		if(!Engine3D.enabled)
			return;
		graphics.setColor(clearColor);
		graphics.fillRect(x,y,width,height);
	}

	public void render() {
	}
}
