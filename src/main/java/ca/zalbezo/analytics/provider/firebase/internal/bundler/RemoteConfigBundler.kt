/*
 * Turns an experiment-entry event into a Firebase bundle holding the mapped screen name and one
 * string that joins the experiment and variation ids.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle

import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper

internal object RemoteConfigBundler : BaseATFirebaseBundler() {

    fun buildFullStackBundle(event: AnalyticsEvent.RemoteConfigEnterExperiment): Bundle {
        return Bundle().apply {
            setScreen(this, FirebaseValueMapper.toRemoteConfigScreenName(event.screen))
            // Each id is wrapped in parentheses and the two are joined by a colon, so ids 12 and 3
            // give (12):(3).
            putString("optimizely_fullstack",
                    "(%s):(%s)".format(event.experimentId, event.variationId))
        }
    }
}
