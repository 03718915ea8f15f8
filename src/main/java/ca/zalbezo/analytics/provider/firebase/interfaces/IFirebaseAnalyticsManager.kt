/*
 * Contract for setting string user properties and logging named events with optional Bundle
 * parameters.
 */
package ca.zalbezo.analytics.provider.firebase.interfaces

import android.os.Bundle
import androidx.annotation.Size

interface IFirebaseAnalyticsManager {
    fun setProperties(propertiesMap: Map<String, String>)
    fun logEvent(@Size(min = 1, max = 40) eventName: String, bundle: Bundle?)
}
