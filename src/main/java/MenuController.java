import java.util.Vector;

/**
 * Moves the focus over the selectable widgets of a container, those inside its menus included,
 * in the order they were added, and activates them.
 */
public final class MenuController {
	// Alignment of the labels: 0 left, 1 right, 2 centred.
	public static int mode = 2;
	private MenuContainer container;
	private final Vector selectable = new Vector();
	private int selected = -1;

	public final void setContainer(final MenuContainer container) {
		this.container = container;
	}

	/** Lays out the container and gathers its selectable widgets; none has the focus yet. */
	public final void activate() {
		container.layout(container);
		selectable.removeAllElements();
		gather(container);
		selected = -1;
	}

	private void gather(final Widget widget) {
		if(widget.isSelectable())
			selectable.addElement(widget);
		for(int i = 0; i < widget.children.size(); i++)
			gather((Widget)widget.children.elementAt(i));
	}

	public final void select(final int index) {
		if(selected >= 0 && selectable.elementAt(selected) instanceof Component)
			((Component)selectable.elementAt(selected)).focused = false;
		selected = index;
		if(selectable.elementAt(index) instanceof Component)
			((Component)selectable.elementAt(index)).focused = true;
	}

	public final void next() {
		select((selected+1) % selectable.size());
	}

	public final void previous() {
		select((selected+selectable.size()-1) % selectable.size());
	}

	public final void confirm() {
		if(selected >= 0 && selectable.elementAt(selected) instanceof Component)
			((Component)selectable.elementAt(selected)).activate();
	}

	/** Activates the button with that id. */
	public final void open(final short id) {
		for(int i = 0; i < selectable.size(); i++)
			if(selectable.elementAt(i) instanceof Button && ((Button)selectable.elementAt(i)).id == id)
				((Button)selectable.elementAt(i)).activate();
	}

	public final void draw() {
		container.paint();
	}
}
