/*
 * Builds widgets by hand in a MenuContainer and runs them through a MenuController's layout, focus
 * and confirm. Reads private fields by reflection to check TextPanel's line breaking and paging
 * and OptionItem's label. Drawing is checked by painting into the blank image from Phone.screen
 * and searching it for a colour.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class WidgetTest {
	private static Image screen;

	@BeforeClass
	public static void startPhone() throws InterruptedException {
		Phone.startAndRelease();
		screen = Phone.screen();
	}

	private static Object field(final Object object, final String name) throws Exception {
		// Looks only at the object's own class, so inherited fields are not found, and primitive
		// values come back boxed, as Integer.
		final Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/**
	 * activate lays out the fresh container and gathers its selectable widgets with none focused.
	 */
	private static MenuController show(final Widget widget) {
		final MenuContainer container = new MenuContainer();
		container.add(widget);
		final MenuController controller = new MenuController();
		controller.setContainer(container);
		controller.activate();
		return controller;
	}

	private static String[] lines(final String text) throws Exception {
		// A layout on an empty container is enough to fill the panel's private lines array.
		final TextPanel panel = new TextPanel(Game.graphics,text,8,20,20,176,220);
		panel.layout(new MenuContainer());
		return (String[])field(panel,"lines");
	}

	/**
	 * Rebuilds the text from its lines so that a test can see no characters were lost or added; it
	 * needs at least one line.
	 */
	private static String join(final String[] lines, final String separator) {
		final StringBuffer joined = new StringBuffer(lines[0]);
		for(int i = 1; i < lines.length; i++)
			joined.append(separator).append(lines[i]);
		return joined.toString();
	}

	@Test
	public void aLongPanelPagesThroughItsTextAndDrawsThePageShown() throws Exception {
		final StringBuffer text = new StringBuffer("<b>Title</b>");
		for(int i = 1; i < 40; i++)
			text.append("\nline ").append(i);
		final TextPanel panel = new TextPanel(Game.graphics,text.toString(),8,20,20,176,220);
		final MenuController controller = show(panel);
		final int perPage = ((Integer)field(panel,"linesPerPage")).intValue();
		assertEquals("<b>Title</b>",((String[])field(panel,"lines"))[0]);
		// The text has 40 lines, the title and 39 more, so this ensures at least three pages.
		assertTrue(40 > 2*perPage);

		panel.scrollUp();
		assertEquals(0,field(panel,"scrollOffset"));
		panel.scrollDown();
		assertEquals(perPage,field(panel,"scrollOffset"));
		for(int i = 0; i < 40; i++)
			panel.scrollDown();
		final int last = ((Integer)field(panel,"scrollOffset")).intValue();
		assertTrue(last % perPage == 0 && last >= 40-perPage && last < 40);
		panel.scrollUp();
		assertEquals(last-perPage,field(panel,"scrollOffset"));

		Game.graphics.setColor(0x000000);
		Game.graphics.fillRect(0,0,Game.screenWidth,Game.screenHeight);
		Game.graphics.setColor(0xffffff);
		controller.draw();
		// Only the panel's own area, one pixel in from its top and left edges, is searched for
		// white.
		assertTrue(Phone.shows(screen,0xffffff,panel.getX()+1,panel.getY()+1,panel.getTextWidth()-1,panel.getTextHeight()-1));
	}

	@Test
	public void panelLinesBreakAtSpacesInsideLongWordsAndAtNewlines() throws Exception {
		// Two newlines in a row keep the empty line between them.
		assertArrayEquals(new String[] {"one","","two"},lines("one\n\ntwo"));

		final String words = "the quick brown fox jumps over the lazy dog and runs far away from here";
		final String[] wrapped = lines(words);
		assertTrue(wrapped.length > 1);
		// Joining with single spaces gives back the text, so wrapping breaks only at spaces and
		// drops exactly one space per break.
		assertEquals(words,join(wrapped," "));

		final String word = "abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyz";
		final String[] cut = lines(word);
		assertTrue(cut.length > 1);
		// A word wider than the panel is cut mid-word, and joining with no separator restores it
		// whole.
		assertEquals(word,join(cut,""));

		// A bold tag left open to the end: both passes start from the normal font.
		final String open = "th"+words+" mm ww "+words+" mm ww <b>x";
		assertEquals(open,join(lines(open)," "));
	}

	@Test
	public void anOptionShowsItsValueInUpperCaseAndToggles() throws Exception {
		final int[] clicks = {0};
		// Ids 40 and 41 are the first two level names, which Preloader reads from id 40 on.
		final OptionItem option = new OptionItem(Game.texts,40,41,Game.graphics,new ButtonListener() {
			public void onClick() {
				clicks[0]++;
			}

			public boolean isEnabled() {
				return true;
			}
		});
		final MenuController controller = show(option);
		assertEquals("LEVEL 1",field(option,"label"));
		// Focus is set by hand because activate leaves none, and confirm acts only on a focused
		// Component.
		controller.select(0);
		controller.confirm();
		assertEquals("LEVEL 2",field(option,"label"));
		controller.confirm();
		assertEquals("LEVEL 1",field(option,"label"));
		// Both confirms reached the listener, because its isEnabled always returns true.
		assertEquals(2,clicks[0]);

		Game.graphics.setColor(0x000000);
		Game.graphics.fillRect(0,0,Game.screenWidth,Game.screenHeight);
		controller.draw();
		// The option still has the focus, so its row is searched for the focus colour 0xfff000.
		assertTrue(Phone.shows(screen,0xfff000,0,option.getY(),Game.screenWidth,option.getTextHeight()));
	}
}
