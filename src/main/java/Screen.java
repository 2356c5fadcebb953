/**
 * A screen of the game: the MIDlet enters it, updates it each frame while it runs, and pauses,
 * resumes and releases it with the phone.
 */
public abstract class Screen {
	public abstract void onEnter();

	public abstract void release();

	public abstract boolean isRunning();

	public abstract void update(int keys);

	public abstract void pause();

	public abstract void resume();
}
