/*
 * Writes each analytics event's string form to the Android debug log under a fixed tag and sends
 * it nowhere else.
 */
package ca.zalbezo.analytics.provider.log

import android.util.Log

import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider

class AnalyticsLog : IAnalyticsProvider {

    private val logTag = "AnalyticsLog"

    override fun sendEvent(event: AnalyticsEvent) {
        Log.d(logTag, event.toString())
    }
}
