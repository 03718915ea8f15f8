package ca.zalbezo.utils

/**
 * Current theme state; UNSPECIFIED covers devices without a light or dark mode setting.
 */
enum class ScreenModes {
    /** Dark theme enabled. The app is being rendered with white text on a black background.  */
    DARK,
    /** Light theme enabled. The app is being rendered with a black text on a white background.  */
    LIGHT,
    /**
     * Device doesn't support dark and light modes.
     * The theme being used depends on the active theme of the app.
     */
    UNSPECIFIED
}
