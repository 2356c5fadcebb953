import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Plays sound clips through MMAPI; pause stops the clip it played last, resume starts it again.
 */
public final class Sound {
	Player current;

	public final void play(final Player clip) {
		current = clip;
		try {
			clip.start();
		} catch(MediaException e) { e.printStackTrace(); }
	}

	public final void pause() {
		if(current == null)
			return;
		try {
			current.stop();
		} catch(MediaException e) { e.printStackTrace(); }
	}

	public final void resume() {
		if(current == null)
			return;
		try {
			current.start();
		} catch(MediaException e) { e.printStackTrace(); }
	}
}
