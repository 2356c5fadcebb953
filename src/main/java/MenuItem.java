/*
 * A focusable menu entry: at layout it looks up its text by id in a Settings table, upper-cases it
 * and measures it in scheme 0's font, and Menu.layout then places it. Painting picks a
 * TextRenderer scheme and anchors the label at x by MenuController.mode.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A menu entry: the settings text of textId in upper case, drawn as OptionItem draws its label.
 */
public final class MenuItem extends Component {
	private final Settings settings;
	private final int textId;
	private String label;

	public MenuItem(final Settings settings, final int textId, final Graphics graphics, final ButtonListener listener) {
		super(listener);
		this.settings = settings;
		this.textId = textId;
	}

	public final void layout(final MenuContainer container) {
		label = settings.getText(textId).toUpperCase();
		textWidth = TextRenderer.getWidth(label,0);
		textHeight = TextRenderer.getHeight(0);
	}

	public final void paint() {
		// Focus is checked before the enabled state, so a focused but disabled entry still paints
		// in scheme 1.
		if(focused)
			TextRenderer.setScheme(1);
		else if(listener.isEnabled())
			TextRenderer.setScheme(0);
		else
			TextRenderer.setScheme(2);
		switch(MenuController.mode) {
			case 0:
				TextRenderer.drawLeft(label,x,y);
				break;
			case 1:
				TextRenderer.drawRight(label,x,y);
				break;
			case 2:
				TextRenderer.drawCenter(label,x,y);
				break;
		}
	}
}
