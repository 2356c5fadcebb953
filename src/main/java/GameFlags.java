/**
 * Flags that a screen hands on to the next.
 */
public final class GameFlags {
	// Set when a level is started from the level menu's second entry.
	public static boolean fromMenu;
	public static boolean locked;
}
