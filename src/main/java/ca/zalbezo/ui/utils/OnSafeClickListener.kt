/*
 * Adds a click-listener extension that forwards a click to the lambda unless PreventMultipleClicks
 * reports a click less than a second earlier; each call creates a new debouncer for that listener.
 */
package ca.zalbezo.ui.utils

import android.view.View
import ca.zalbezo.utils.PreventMultipleClicks

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        val preventMultipleClicks = PreventMultipleClicks()

        override fun onClick(v: View) {
            if (preventMultipleClicks.isLastClickLessThanOneSec) {
                return
            }
            onSafeClick(v)
        }
    })
}
