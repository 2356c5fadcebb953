/**
 * Sine and cosine from a table of 1024 steps to the circle, scaled by 1024. Every int is an
 * angle: it wraps around the circle, negative ones too.
 */
public final class TrigTable {
	private static final int[] SINE = new int[1024];

	static {
		for(int i = 0; i < SINE.length; i++)
			SINE[i] = (int)(Math.sin(i*Math.PI/512)*1024);
	}

	public static int sin(final int angle) {
		return SINE[angle & 1023];
	}

	public static int cos(final int angle) {
		return SINE[(angle+256) & 1023];
	}
}
