/*
 * Debounces clicks by remembering when the last click was accepted.
 */
package ca.zalbezo.utils

class PreventMultipleClicks {
    private var lastClickTimeMs: Long = 0

    val isLastClickLessThanOneSec: Boolean
        get() {
            // Rejected clicks keep the old timestamp: accepted at 0 ms, 900 ms is blocked, 1000 ms
            // passes.
            if (System.currentTimeMillis() - lastClickTimeMs < clickDebounceMs) return true
            lastClickTimeMs = System.currentTimeMillis()
            return false
        }

    companion object {
        private const val clickDebounceMs: Long = 1000
    }
}
