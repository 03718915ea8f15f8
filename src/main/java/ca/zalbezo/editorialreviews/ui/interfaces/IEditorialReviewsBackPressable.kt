package ca.zalbezo.editorialreviews.ui.interfaces

/**
 * Implemented by editorial reviews screens that handle a back button press themselves.
 */
interface IEditorialReviewsBackPressable {
    /**
     * Returns true when the screen consumed the press, so the caller must not handle it again.
     */
    fun onBackPressed(): Boolean
}
