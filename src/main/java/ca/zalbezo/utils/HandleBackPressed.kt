package ca.zalbezo.utils

/**
 * Implemented by screens that handle the back press themselves.
 */
interface HandleBackPressed {
    fun onBackPressed()
}
