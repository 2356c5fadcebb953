import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Loads what the screens read from Game and is not loaded yet: the texts, the level names, the
 * title area's height and the sound clips.
 */
public final class Preloader {
	public Preloader() {
		if(Game.texts != null)
			return;
		try {
			final Player[] clips = new Player[6];
			for(int i = 0; i < clips.length; i++)
				clips[i] = Manager.createPlayer(Preloader.class.getResourceAsStream("/content/sound/silence.wav"),"audio/x-wav");
			Game.soundClips = clips;
			Game.titleAreaHeight = ImageLoader.loadImage("/content/interface/balken_oben.png").getHeight();

			final Settings texts = new Settings("/content/texts.txt");
			// Level names follow the other texts, from id 40 on.
			for(int i = 0; i < Game.levelNames.length; i++)
				Game.levelNames[i] = texts.getText(40+i);
			Game.menuSettings = texts;
			Game.texts = texts;
		} catch(Exception e) { e.printStackTrace(); }
	}
}
