/*
 * Fires the impression callback once per display, when the view is shown and data has arrived, or
 * optionally when the view is left before data arrives. The three observe methods set flags and
 * all funnel into the synchronized fireIfReady, where tracked blocks repeats.
 */
package ca.zalbezo.utils

import java.util.concurrent.atomic.AtomicBoolean

class ImpressionTrackingHelper(private val fireWhenExitingBeforeApiReturns: Boolean, private val onTrackImpression: Runnable) {

    private val viewDisplayed = AtomicBoolean(false)
    private val dataAvailable = AtomicBoolean(false)
    private val viewExited = AtomicBoolean(false)
    private var tracked = false

    @Synchronized
    private fun fireIfReady() {
        if (!tracked && viewDisplayed.get() && (dataAvailable.get() || fireWhenExitingBeforeApiReturns && viewExited.get())) {
            tracked = true
            onTrackImpression.run()
        }
    }

    fun observeDataAvailable() {
        dataAvailable.set(true)
        fireIfReady()
    }

    fun observeExitingView() {
        if (viewDisplayed.get()) {
            viewExited.set(true)
            fireIfReady()

            // The view is exited; clear viewDisplayed so that no further impression fires
            // until observeViewDisplayed is called again
            viewDisplayed.set(false)
        }
    }

    fun observeViewDisplayed() {
        if (viewExited.get()) {
            // Re-showing after an exit clears tracked. dataAvailable stays set, so if data arrived
            // earlier the impression fires again at once.
            tracked = false
            viewExited.set(false)
        }

        viewDisplayed.set(true)
        fireIfReady()
    }
}
