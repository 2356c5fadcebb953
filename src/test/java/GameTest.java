/*
 * Starts the phone and checks that it opens a running title screen with the expected text and
 * screen size, and that destroying the app stops that screen. It also checks that the canvas
 * gathers pressed keys into one bit mask, which is cleared when taken.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class GameTest {
	@Test
	public void startsTheLevelSelectionAndHandsItThePhonesKeys() throws Exception {
		final Game game = Phone.start();
		assertTrue(game.screen instanceof TitleScreen);
		assertTrue(game.screen.isRunning());
		assertEquals("Select level",Game.texts.getText(37));
		assertEquals(176,Game.screenWidth);
		assertEquals(220,Game.screenHeight);

		game.destroyApp(true);
		assertFalse(game.screen.isRunning());

		final Game.PhoneCanvas canvas = game.canvas;
		canvas.keyPressed(canvas.getKeyCode(Canvas.UP));
		canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
		// The assertion below shows that raw codes -6 and -7 land on bits 0x4000 and 0x2000 of the
		// mask.
		canvas.keyPressed(-6);
		canvas.keyPressed(-7);
		assertEquals(Game.keyUp | GameCanvas.FIRE_PRESSED | 0x4000 | 0x2000,canvas.takeKeys());
		// Taking the keys empties the mask, so a second take right after returns zero.
		assertEquals(0,canvas.takeKeys());
	}
}
