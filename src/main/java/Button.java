import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image at a fixed place, found by its id through MenuController.open; a frame shows the focus.
 */
public final class Button extends Component {
	final short id;
	private Image image;

	public Button(final Graphics graphics, final String imagePath, final int x, final int y, final short id, final ButtonListener listener) {
		super(listener);
		this.x = x;
		this.y = y;
		this.id = id;
		try {
			this.image = ImageLoader.loadImage(imagePath);
			this.textWidth = image.getWidth();
			this.textHeight = image.getHeight();
		} catch(IOException e) { e.printStackTrace(); }
	}

	public final void paint() {
		Game.graphics.drawImage(image,x,y,0);
		if(focused) {
			Game.graphics.setColor(0xfff000);
			Game.graphics.drawRect(x-1,y-1,textWidth+1,textHeight+1);
		}
	}
}
