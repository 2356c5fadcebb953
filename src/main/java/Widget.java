import java.util.Vector;

/**
 * Base of what a menu shows: it has a place and a text size, and lays out and paints the widgets
 * added to it.
 */
public abstract class Widget {
	final Vector children = new Vector();
	protected int x, y, textWidth, textHeight;

	public void add(final Widget widget) {
		children.addElement(widget);
	}

	public void layout(final MenuContainer container) {
		for(int i = 0; i < children.size(); i++)
			((Widget)children.elementAt(i)).layout(container);
	}

	public void paint() {
		for(int i = 0; i < children.size(); i++)
			((Widget)children.elementAt(i)).paint();
	}

	public boolean isSelectable() {
		return false;
	}

	public int getTextHeight() {
		return textHeight;
	}

	public int getTextWidth() {
		return textWidth;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(final int x) {
		this.x = x;
	}

	public void setY(final int y) {
		this.y = y;
	}
}
