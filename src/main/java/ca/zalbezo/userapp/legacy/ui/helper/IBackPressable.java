package ca.zalbezo.userapp.legacy.ui.helper;

/**
 * An Interface for all fragment that needs to handle the back key press event.
 */
public interface IBackPressable {
	/**
	 * Performs custom actions when the back key is pressed.
	 * @return true if the key event was handled
	 */
	boolean onBackPressed();
}
