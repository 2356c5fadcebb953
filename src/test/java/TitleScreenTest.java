/*
 * Drives TitleScreen directly through onEnter, update with key masks, pause and resume, and reads
 * the results from the static fields of Game and GameFlags. A key only counts once a one-second
 * hold has passed since entering or since the last accepted key, so tests sleep HOLD between
 * presses. Level, selection and menu flag are static and shared by every screen, so each test
 * resets them first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TitleScreenTest {
	// Keys count once the screen's one-second hold has passed.
	private static final long HOLD = 1010;

	/**
	 * The phone starts once for the whole class, and every test relies on the Game state it
	 * leaves.
	 */
	@BeforeClass
	public static void startPhone() throws InterruptedException {
		Phone.startAndRelease();
	}

	@Before
	public void atTheFirstLevel() {
		Game.currentLevel = 0;
		Game.selection = 0;
		GameFlags.fromMenu = false;
	}

	/**
	 * Entering starts the screen's hold, so one sleep after building two screens covers both.
	 */
	private static TitleScreen enter() {
		final TitleScreen screen = new TitleScreen();
		screen.onEnter();
		return screen;
	}

	@Test
	public void leftAndRightStepTheLevelOnceASecondAndWrapAround() throws InterruptedException {
		final TitleScreen screen = enter();
		screen.update(Game.keyRight);
		assertEquals(0,Game.currentLevel);
		Thread.sleep(HOLD);
		screen.update(Game.keyLeft);
		// From level 0, left wraps round to 6, and right from 6 wraps back to 0.
		assertEquals(6,Game.currentLevel);
		screen.update(Game.keyRight);
		assertEquals(6,Game.currentLevel);
		Thread.sleep(HOLD);
		screen.update(Game.keyRight);
		assertEquals(0,Game.currentLevel);
	}

	@Test
	public void theRightSoftKeyOpensTheMenuOnTheFirstEntryOfAnUnlockedLevelOnly() throws InterruptedException {
		final TitleScreen unlocked = enter();
		Game.currentLevel = 1;
		final TitleScreen locked = enter();
		Thread.sleep(HOLD);

		unlocked.update(0x2000);
		// The flag is set by hand so the later FIRE on the menu's first entry can be seen clearing
		// it.
		GameFlags.fromMenu = true;
		unlocked.update(GameCanvas.FIRE_PRESSED); // a key held into the next frame waits, as every other key
		assertTrue(GameFlags.fromMenu);
		Thread.sleep(HOLD);
		unlocked.update(GameCanvas.FIRE_PRESSED);
		assertFalse(GameFlags.fromMenu);

		// On the locked level the soft key opens no menu and is not taken as a press, so the right
		// key straight after it still steps from 1 to 2.
		locked.update(0x2000);
		locked.update(Game.keyRight);
		assertEquals(2,Game.currentLevel);
	}

	@Test
	public void theMenuMovesDownStartsTheLevelAndGoesBack() throws InterruptedException {
		final TitleScreen starting = enter();
		final TitleScreen leaving = enter();
		Thread.sleep(HOLD);

		starting.update(GameCanvas.FIRE_PRESSED);
		leaving.update(GameCanvas.FIRE_PRESSED);
		Thread.sleep(HOLD);
		// Down moves off the first menu entry, so the next FIRE starts the level and sets
		// fromMenu.
		starting.update(Game.keyDown);
		leaving.update(0x4000);
		leaving.update(0x4000); // held into the next frame: the level selection stays
		Thread.sleep(HOLD);
		starting.update(GameCanvas.FIRE_PRESSED);
		assertTrue(GameFlags.fromMenu);
		// Back from the menu returned to the level selection, where right now steps from 0 to 1.
		leaving.update(Game.keyRight);
		assertEquals(1,Game.currentLevel);
	}

	@Test
	public void theBackKeyLeavesTheLevelSelection() throws InterruptedException {
		final TitleScreen screen = enter();
		Thread.sleep(HOLD);
		// Back pressed on the level selection itself leaves it, so the following right key changes
		// nothing.
		screen.update(0x4000);
		screen.update(Game.keyRight);
		assertEquals(0,Game.currentLevel);
	}

	@Test
	public void keysWaitWhilePausedAndForTwoSecondsAfterResume() throws InterruptedException {
		final TitleScreen screen = enter();
		Thread.sleep(HOLD);
		screen.update(0);
		screen.pause();
		screen.update(Game.keyRight);
		assertEquals(0,Game.currentLevel);
		// After resume keys wait two seconds rather than one, so only the right key after 2*HOLD
		// counts.
		screen.resume();
		screen.update(Game.keyRight);
		assertEquals(0,Game.currentLevel);
		Thread.sleep(2*HOLD);
		screen.update(Game.keyRight);
		assertEquals(1,Game.currentLevel);
	}

	@Test
	public void aLockedLevelShowsItsTwoLinesForTwoSeconds() throws InterruptedException {
		final Image screenImage = Phone.screen();
		// The check looks for colour 0xfff000 in a 40-pixel band around the middle: 110 on a
		// 220-pixel screen, so rows 90 to 130.
		final int middle = Game.screenHeight>>1;
		Game.currentLevel = 1;
		final TitleScreen screen = enter();
		screen.update(0);
		assertTrue(Phone.shows(screenImage,0xfff000,0,middle-20,Game.screenWidth,40));
		Thread.sleep(2*HOLD);
		screen.update(0); // the frame that uses up the two seconds still shows them
		screen.update(0);
		assertFalse(Phone.shows(screenImage,0xfff000,0,middle-20,Game.screenWidth,40));
	}

	@Test
	public void eachSelectionPlaysItsClipOnStartingAndLeaving() throws InterruptedException {
		final TitleScreen starting = enter();
		final TitleScreen leaving = enter();
		Thread.sleep(HOLD);

		starting.update(GameCanvas.FIRE_PRESSED);
		Thread.sleep(HOLD);
		starting.update(GameCanvas.FIRE_PRESSED);
		assertSame(Game.soundClips[0],Game.soundManager.current);
		Game.selection = 1;
		starting.update(0);
		assertSame(Game.soundClips[5],Game.soundManager.current);

		// Selection is still 1 from above, so leaving plays clip 1; switching it back to 0 plays
		// clip 4.
		leaving.update(0x4000);
		assertSame(Game.soundClips[1],Game.soundManager.current);
		Game.selection = 0;
		leaving.update(0);
		assertSame(Game.soundClips[4],Game.soundManager.current);
	}

	@Test
	public void negativeAnglesGoRoundTheCircle() {
		// A full turn is 1024 units: -256 is a quarter turn back and -512 a half turn.
		// Integer.MIN_VALUE is a multiple of 1024, so it reduces to angle 0.
		assertEquals(-1024,TrigTable.sin(-256));
		assertEquals(-1024,TrigTable.cos(-512));
		assertEquals(TrigTable.sin(100),TrigTable.sin(100-1024*7));
		assertEquals(0,TrigTable.sin(Integer.MIN_VALUE));
	}
}
