/*
 * Keeps one static scheme index that picks the font and colour of every draw call. The three draw
 * methods differ only in horizontal anchor, each joined with TOP so that y is the text's top edge.
 * getWidth and getHeight measure in a given scheme, and getTextWidth and getLineHeight in the
 * current one.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text on Game.graphics in the font and colour of the current scheme: 0 normal, 1 focused,
 * 2 disabled.
 */
public final class TextRenderer {
	/**
	 * Schemes 0 and 2 share the small plain font and differ only in colour, while scheme 1 is
	 * bold, so focused text can be wider than its width measured in scheme 0.
	 */
	private static final Font[] FONTS = {
		Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL),
		Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL),
		Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL)
	};
	private static final int[] COLOURS = {0xffffff,0xfff000,0x888888};
	private static int scheme;

	public static void setScheme(final int scheme) {
		TextRenderer.scheme = scheme;
	}

	public static void drawLeft(final String text, final int x, final int y) {
		draw(text,x,y,Graphics.LEFT);
	}

	public static void drawRight(final String text, final int x, final int y) {
		draw(text,x,y,Graphics.RIGHT);
	}

	public static void drawCenter(final String text, final int x, final int y) {
		draw(text,x,y,Graphics.HCENTER);
	}

	private static void draw(final String text, final int x, final int y, final int anchor) {
		Game.graphics.setFont(FONTS[scheme]);
		Game.graphics.setColor(COLOURS[scheme]);
		Game.graphics.drawString(text,x,y,Graphics.TOP | anchor);
	}

	/** Width of the text in the font of the given scheme. */
	public static int getWidth(final String text, final int scheme) {
		return FONTS[scheme].stringWidth(text);
	}

	public static int getHeight(final int scheme) {
		return FONTS[scheme].getHeight();
	}

	public static int getTextWidth(final String text) {
		return getWidth(text,scheme);
	}

	public static int getLineHeight() {
		return getHeight(scheme);
	}
}
