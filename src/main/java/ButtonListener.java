/**
 * What a menu widget does when it is activated, and whether it may be.
 */
public interface ButtonListener {
	void onClick();

	boolean isEnabled();
}
