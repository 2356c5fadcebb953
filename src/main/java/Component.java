/**
 * A widget that the menu can focus and activate; activating it clicks its listener when that is
 * enabled.
 */
public abstract class Component extends Widget {
	protected ButtonListener listener;
	protected boolean focused;

	public Component(final ButtonListener listener) {
		this.listener = listener;
	}

	public void activate() {
		if(listener.isEnabled())
			listener.onClick();
	}

	public boolean isSelectable() {
		return true;
	}
}
