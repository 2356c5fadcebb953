import javax.microedition.lcdui.Graphics;

/**
 * Places the widgets added to it one under the other, spacing apart, centred in height and aligned
 * by MenuController.mode within the width.
 */
public final class Menu extends Widget {
	private final int spacing;
	private final int width;
	private final int height;

	public Menu(final Settings settings, final int spacing, final int width, final int height, final Graphics graphics) {
		this.spacing = spacing;
		this.width = width;
		this.height = height;
	}

	public final void layout(final MenuContainer container) {
		super.layout(container);
		int total = -spacing;
		for(int i = 0; i < children.size(); i++)
			total += ((Widget)children.elementAt(i)).getTextHeight()+spacing;
		int top = (height-total)>>1;
		for(int i = 0; i < children.size(); i++) {
			final Widget child = (Widget)children.elementAt(i);
			child.setX(MenuController.mode == 0 ? spacing : MenuController.mode == 1 ? width-spacing : width>>1);
			child.setY(top);
			top += child.getTextHeight()+spacing;
		}
	}
}
