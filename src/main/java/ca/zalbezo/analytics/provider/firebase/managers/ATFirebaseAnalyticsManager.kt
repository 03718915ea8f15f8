/*
 * Wraps the context's FirebaseAnalytics instance: construction turns collection on and sets
 * build-environment and optional client-id user properties, after which events and property maps
 * pass straight through to Firebase.
 */
package ca.zalbezo.analytics.provider.firebase.managers

import android.content.Context
import android.os.Bundle
import ca.zalbezo.analytics.provider.firebase.interfaces.IFirebaseAnalyticsManager
import com.google.firebase.analytics.FirebaseAnalytics


class ATFirebaseAnalyticsManager(context: Context, gaClientId: String?) :
    IFirebaseAnalyticsManager {

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    init {
        analytics.setAnalyticsCollectionEnabled(true)
        analytics.setUserProperty(
            "platform_build",
            getBuildEnvironment()
        )
        // cid_ga is set only when a non-null client id is given.
        if (gaClientId != null) {
            analytics.setUserProperty("cid_ga", gaClientId)
        }
    }

    private fun getBuildEnvironment(): String {
        return "prod"
    }

    override fun logEvent(eventName: String, bundle: Bundle?) {
        analytics.logEvent(eventName, bundle)
    }

    override fun setProperties(propertiesMap: Map<String, String>) {
        propertiesMap.forEach {
            // The userId key goes to setUserId instead of becoming a user property, and a blank
            // value passes null, which clears the id.
            if (it.key == "userId") {
                analytics.setUserId(if (it.value.isNullOrBlank()) null else it.value)
            } else {
                analytics.setUserProperty(it.key, it.value)
            }
        }
    }

}
