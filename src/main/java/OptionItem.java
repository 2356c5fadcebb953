/*
 * A selectable menu entry that switches between two setting values each time it is activated and
 * shows the upper-cased settings text for the current value. layout and activate both rebuild the
 * label from currentValue; only layout also measures it, so paint depends on layout having run at
 * least once. paint picks a colour scheme from focus and the listener's enabled state, then aligns
 * the label by the global MenuController.mode.
 */
import javax.microedition.lcdui.Graphics;

public final class OptionItem extends Component 
{
	private Settings settings;
	private int firstValue;
	private int secondValue;
	/**
	 * Starts at firstValue; if both values are equal, activating never changes it.
	 */
	private int currentValue;
	private String label;
	private int x;
	private int y;
	private int textWidth;
	private int textHeight;
	
	public OptionItem(Settings settings,int firstValue, int secondValue, Graphics graphics,ButtonListener listener)
	{
		super(listener);
		this.settings = settings;
		this.firstValue = firstValue;
		this.currentValue = firstValue;
		this.secondValue = secondValue;
	}
	
	/**
	 * Focus wins over the enabled check, so a focused item uses scheme 1 even when its listener is
	 * disabled.
	 */
	public final void paint()
	{
		// Falls das Widget gerade in Benutzung (fokussiert) ist, Farbschema ändern
		if(this.focused)
			TextRenderer.setScheme(1);
		else if(super.listener.isEnabled())
			TextRenderer.setScheme(0);
		else
			TextRenderer.setScheme(2);
		// A mode other than 0, 1 or 2 draws no label, but the superclass paint still runs.
		switch(MenuController.mode)
		{
			case 0:
				TextRenderer.drawLeft(this.label,this.x,this.y);
				break;
			case 1:
				TextRenderer.drawRight(this.label,this.x,this.y);
				break;
			case 2:
				TextRenderer.drawCenter(this.label,this.x,this.y);
				break;
		}
		super.paint();
	}
	
	public final void activate()
	{
		super.activate();
		// Toggle between the two values: with firstValue 3 and secondValue 5 the value goes 3, 5,
		// 3 on successive activations.
		if(this.currentValue == this.firstValue)
			this.currentValue = this.secondValue;
		else
			this.currentValue = this.firstValue;
		
		// Only the label text is refreshed here; textWidth keeps the value measured at the last
		// layout.
		this.label = settings.getText(this.currentValue);
		this.label = this.label.toUpperCase();
	}
	
	public final boolean isSelectable() {
		return true;
	}

	public final int getTextHeight() {
		return this.textHeight;
	}

	public final int getTextWidth() {
		return this.textWidth;
	}

	public final int getX() {
		return this.x;
	}

	public final int getY() {
		return this.y;
	}

	public final void setX(final int x) {
		this.x = x;
	}

	public final void setY(final int y) {
		this.y = y;
	}
	
	/**
	 * The label has to be built before it is measured, and the size fields are filled before the
	 * superclass layout runs.
	 */
	public final void layout(MenuContainer container) 
	{
		this.label = settings.getText(this.currentValue);
		this.label = this.label.toUpperCase();
		this.textWidth = TextRenderer.getWidth(this.label,0);
		this.textHeight = TextRenderer.getHeight(0);
		super.layout(container);
	}
}
