import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts: a full-screen canvas that shows the level selection, and the
 * state that the screens share.
 */
public final class Game extends MIDlet implements Runnable {
	public static final int keyUp = GameCanvas.UP_PRESSED;
	public static final int keyDown = GameCanvas.DOWN_PRESSED;
	public static final int keyLeft = GameCanvas.LEFT_PRESSED;
	public static final int keyRight = GameCanvas.RIGHT_PRESSED;

	public static Settings texts, menuSettings;
	public static final String[] levelNames = new String[7];
	// Level 0 is open, the later ones are locked.
	public static int currentLevel = 0;
	public static int unlockedLevels = 1;
	public static int selection;

	public static int screenWidth, screenHeight, titleAreaHeight;
	public static Graphics graphics;

	public static final Sound soundManager = new Sound();
	public static final Sound music = new Sound();
	public static Player[] soundClips;

	public static final SceneManager worldRenderer = new SceneManager();
	public static final Renderer uiRenderer = new Renderer();

	final Screen screen = new TitleScreen();
	final PhoneCanvas canvas = new PhoneCanvas();
	private boolean started;

	// The phone calls these from its own thread; a frame never runs at the same time.
	protected final synchronized void startApp() {
		if(started) {
			screen.resume();
			return;
		}
		started = true;
		Display.getDisplay(this).setCurrent(canvas);
		screenWidth = canvas.getWidth();
		screenHeight = canvas.getHeight();
		graphics = canvas.getGraphics();
		screen.onEnter();
		new Thread(this).start();
	}

	protected final synchronized void pauseApp() {
		screen.pause();
	}

	protected final synchronized void destroyApp(final boolean unconditional) {
		screen.release();
	}

	public final void run() {
		while(true) {
			synchronized(this) {
				if(!screen.isRunning())
					return;
				screen.update(canvas.takeKeys());
			}
			canvas.flushGraphics();
			try {
				Thread.sleep(40);
			} catch(InterruptedException e) {
				return;
			}
		}
	}

	/** Collects the keys pressed between two frames as the bits that the screens test. */
	static final class PhoneCanvas extends GameCanvas {
		private int keys;

		PhoneCanvas() {
			super(false);
			setFullScreenMode(true);
		}

		protected final synchronized void keyPressed(final int keyCode) {
			if(keyCode == -6)
				keys |= 0x4000;
			else if(keyCode == -7)
				keys |= 0x2000;
			else
				keys |= 1 << getGameAction(keyCode);
		}

		final synchronized int takeKeys() {
			final int pressed = keys;
			keys = 0;
			return pressed;
		}

		protected final Graphics getGraphics() {
			return super.getGraphics();
		}
	}
}
