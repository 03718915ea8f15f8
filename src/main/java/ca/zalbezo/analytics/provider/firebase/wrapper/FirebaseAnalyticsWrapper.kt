/*
 * Declares event logging and user-property setting for analytics, plus a factory that returns the
 * Firebase-backed implementation with the QA flag defaulting to false.
 */
package ca.zalbezo.analytics.provider.firebase.wrapper

import android.content.Context
import android.os.Bundle

import androidx.annotation.Size

interface FirebaseAnalyticsWrapper {
    /**
     * The annotation asks for event names of 1 to 40 characters; nothing here enforces it at
     * runtime.
     */
    fun logEvent(@Size(min = 1L, max = 40L) eventName: String, bundle: Bundle?)

    fun setProperties(propertiesMap: Map<String, String?>)

    companion object {
        fun provideDefault(context: Context, gaClientId: String?, isQa: Boolean = false): FirebaseAnalyticsWrapper {
            return FirebaseAnalyticsWrapperImpl(context, gaClientId, isQa)
        }
    }
}
