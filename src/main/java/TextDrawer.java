import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws a line of text centred on the screen, moved by dx and dy, in a colour of its own.
 */
public final class TextDrawer {
	public static void draw(final String text, final int dx, final int dy, final int colour) {
		final Font font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		Game.graphics.setFont(font);
		Game.graphics.setColor(colour);
		Game.graphics.drawString(text,(Game.screenWidth>>1)+dx,(Game.screenHeight>>1)+dy-(font.getHeight()>>1),Graphics.TOP | Graphics.HCENTER);
	}
}
