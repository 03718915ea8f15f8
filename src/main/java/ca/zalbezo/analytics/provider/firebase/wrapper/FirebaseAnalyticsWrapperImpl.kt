/*
 * Passes events and user properties straight to the FirebaseAnalytics instance for the given
 * context. Construction turns collection on and sets a build property and, when supplied, a client
 * id, so both are set before the first event goes through the wrapper.
 */
package ca.zalbezo.analytics.provider.firebase.wrapper

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseAnalyticsWrapperImpl(context: Context, gaClientId: String?, private val isQa: Boolean = false) : FirebaseAnalyticsWrapper {

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    init {
        analytics.setAnalyticsCollectionEnabled(true)
        analytics.setUserProperty("platform_build", platformBuildName)
        gaClientId?.let { analytics.setUserProperty("cid_ga", it) }
    }

    /**
     * The init block reads this before its declaration, which works because it has no backing
     * field and only reads isQa, already set by the constructor.
     */
    private val platformBuildName: String
        get() = if (isQa) "qa" else "prod"

    override fun logEvent(eventName: String, bundle: Bundle?) {
        analytics.logEvent(eventName, bundle)
    }

    override fun setProperties(propertiesMap: Map<String, String?>) {
        // Keys are applied in map order; every key other than userId becomes a user property of
        // that name, with null values passed through unchanged.
        propertiesMap.forEach { (key, value) ->
            when (key) {
                // A blank user id clears the user id
                "userId" -> analytics.setUserId(value?.ifBlank { null })
                else -> analytics.setUserProperty(key, value)
            }
        }
    }
}
