package ca.zalbezo.uiutils

import android.view.View

// Clicks that follow the previous one by less than a second are ignored.
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // One instance per listener, so each view keeps its own last-click time and rapid taps on
        // other views are not suppressed.
        val preventMultipleClicks = PreventMultipleClicks()
        override fun onClick(v: View) {
            // The tap is dropped entirely rather than deferred, so a suppressed click never
            // reaches onSafeClick.
            if (preventMultipleClicks.isLastClickLessThanOneSec()) {
                return
            }
            onSafeClick(v)
        }
    })
}
