/*
 * Runs a click callback only if debounceThreshold milliseconds or more have passed since the last
 * accepted click, timed from when that callback returned.
 */
package ca.zalbezo.axle.compose.core.modifier

internal class ThresholdClickDebouncer(
    override val debounceThreshold: Long
) : ClickDebouncer {
    private var lastClickTime: Long = 0L

    private fun nowMillis() = System.currentTimeMillis()

    override fun debounceClick(onClick: () -> Unit) {
        if (nowMillis() - lastClickTime >= debounceThreshold) {
            onClick()
            lastClickTime = nowMillis()
        }
    }
}
