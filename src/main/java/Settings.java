/*
 * Reads the resource as UTF-8 one char at a time, cutting lines at '\n' and dropping every '\r',
 * and stores each line's text after its first '=' under the integer before it.
 */
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

/**
 * A text table, read from a UTF-8 resource that holds one "id=text" per line.
 */
public final class Settings {
	private final Hashtable texts = new Hashtable();

	public Settings(final String path) throws IOException {
		final Reader reader = new InputStreamReader(Settings.class.getResourceAsStream(path), "UTF-8");
		final StringBuffer line = new StringBuffer();
		for(int c = reader.read(); c != -1; c = reader.read()) {
			if(c == '\n') {
				put(line.toString());
				line.setLength(0);
			} else if(c != '\r')
				line.append((char)c);
		}
		put(line.toString());
		reader.close();
	}

	private void put(final String line) {
		final int separator = line.indexOf('=');
		// Lines with no '=' or starting with one are skipped; a non-numeric key makes the
		// constructor throw NumberFormatException.
		if(separator > 0)
			texts.put(Integer.valueOf(line.substring(0,separator)),line.substring(separator+1));
	}

	public final String getText(final int id) {
		return (String)texts.get(new Integer(id));
	}
}
