/*
 * Records push-notification registration attempts in memory and copies a debug dump to the
 * clipboard. addNotificationRegistrationLog appends entries to a list held by this object.
 * copyToClipBoard asks for the Marketing Cloud SDK instance, adds that list and several user and
 * device identifiers to the SDK state, and copies the result as pretty-printed JSON.
 */
package ca.zalbezo.userapp.legacy.ui.dialog.build_config

import android.widget.Toast
import ca.zalbezo.android.ATApp
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.PrivateCatIdProviderDefault
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ProfileIdProviderDefault
import ca.zalbezo.utils.ApplicationUtils
import ca.zalbezo.utils.providers.GsonProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import com.salesforce.marketingcloud.MarketingCloudSdk
import org.json.JSONObject

@Instrumented
object SalesforceLogDump {
    /**
     * Nothing in this object removes entries, so the list keeps growing for as long as the object
     * lives.
     */
    private val notificationRegistrations = mutableListOf<Map<String, String>>()

    fun addNotificationRegistrationLog(
        profileId: String,
        body: String,
        failureResponse: String? = null
    ) {
        // The failureResponse key is added only when a value is given, so successful registrations
        // have just the two keys.
        val logEntry = mutableMapOf(
            "profileId" to profileId,
            "body" to body
        ).apply { failureResponse?.let { this["failureResponse"] = it } }
        notificationRegistrations.add(logEntry)
    }

    private fun copySdkStateToClipboard(app: ATApp, sdk: MarketingCloudSdk) {
        // The identifiers are put into the JSONObject from sdkState under additionalTraderData,
        // and null values such as a missing session email go in unchanged.
        val sdkState: JSONObject = sdk.sdkState
        sdkState.put(
            "additionalTraderData", mapOf(
                "deviceId" to sdk.registrationManager.deviceId,
                "profileId" to ProfileIdProviderDefault().get(),
                "privateCatId" to PrivateCatIdProviderDefault().get(),
                "contactKey" to sdk.registrationManager.contactKey,
                "advertiserId" to AnalyticsIdentifiersService.androidAdvertisingId,
                "email" to userAccountStore.session?.email,
                "notificationRegistrations" to notificationRegistrations
            )
        )
        val json = GsonProvider().providePretty().toJson(sdkState)
        ApplicationUtils.copyToClipboard(app, "SalesforceLogDump", json)
        Toast.makeText(app, "Notification logs copied.", Toast.LENGTH_SHORT).show()
    }

    fun copyToClipBoard() {
        val app = ATApp.getApp()
        // The copy and the toast run inside the requestSdk callback, so they may happen after
        // copyToClipBoard returns.
        MarketingCloudSdk.requestSdk { sdk ->
            copySdkStateToClipboard(app, sdk)
        }
    }
}
