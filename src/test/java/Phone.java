import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game's own MIDlet in MicroEmulator's headless phone, and reads what was drawn.
 */
final class Phone {
	static Game start() throws InterruptedException {
		Headless.main(new String[] {"--appclassloader","system","Game"});
		for(int i = 0; i < 200; i++) {
			final MIDlet midlet = MIDletBridge.getCurrentMIDlet();
			if(midlet instanceof Game && Game.texts != null)
				return (Game)midlet;
			Thread.sleep(50);
		}
		throw new AssertionError("the game did not start");
	}

	/** Starts the game and ends its own frames, so that a test drives the screens alone. */
	static void startAndRelease() throws InterruptedException {
		start().destroyApp(true);
	}

	/** Lets Game.graphics draw into a blank image that the test can read. */
	static Image screen() {
		final Image screen = Image.createImage(Game.screenWidth,Game.screenHeight);
		Game.graphics = screen.getGraphics();
		return screen;
	}

	/** Whether some pixel of the area has the colour. */
	static boolean shows(final Image screen, final int colour, final int x, final int y, final int width, final int height) {
		final int[] area = new int[width*height];
		screen.getRGB(area,0,width,x,y,width,height);
		for(int i = 0; i < area.length; i++)
			if((area[i] & 0xffffff) == colour)
				return true;
		return false;
	}
}
