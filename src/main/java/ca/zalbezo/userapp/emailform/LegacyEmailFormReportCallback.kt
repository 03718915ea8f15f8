/*
 * Sends an abuse report about one vehicle as JSON through an abuse API adapter. It returns the
 * adapter's log error message on failure, or null on success. On success it stores the current
 * time as the last report time in shared preferences, then sends a SubmitAdReport analytics event
 * built from the vehicle, its ad location and the reason. The reason string is sent unchanged as
 * the report category and is mapped with the app context only for analytics.
 */
package ca.zalbezo.userapp.emailform

import androidx.annotation.Keep

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.android.ATApp
import ca.zalbezo.emailforms.callbacks.EmailReportCallback
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.legacy.network.apiadapter.EmailAbuseApiAdapter
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.userapp.model.vehicle.ATVehicle

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@Keep
@Parcelize
class LegacyEmailFormReportCallback(val vehicle: ATVehicle) : SSOInfoCallbackImpl,
    EmailReportCallback {

    override suspend fun submitEmailFormReport(
        reason: String,
        email: String,
        message: String
    ): String? {
        return mapOf(
            ReportAbuseKey.Email.toString() to email,
            ReportAbuseKey.Category.toString() to reason,
            ReportAbuseKey.Comment.toString() to message,
            ReportAbuseKey.Ad.toString() to vehicle.adId
        ).let { JSONObject(it) }.let { EmailAbuseApiAdapter(it) }.apply { callApi() }.let {
            when (it.failed()) {
                true -> it.errorMessageForLog
                false -> {
                    // This runs only after a successful call, so a failed report leaves the stored
                    // last report time unchanged.
                    UserAppSharedPref.storeLastReportAdTime(
                        ATApp.getApp(),
                        System.currentTimeMillis()
                    )
                    AnalyticsCore.sendEvent(
                        AnalyticsEvent.SubmitAdReport(
                            vehicle = vehicle
                                .let { AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(it) },
                            listingLocation = vehicle.adLocation
                                .let { AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(it) },
                            reason = AnalyticValuesMapper.toAnalyticReportAdReason(ATApp.getApp(), reason)
                        )
                    )
                    return null
                }
            }
        }
    }
}
