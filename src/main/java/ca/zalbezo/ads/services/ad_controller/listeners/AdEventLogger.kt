/*
 * Lambdas report ad request outcomes to monitoring. A failure is recorded as an exception tagged
 * with a readable error label, the unit ID, the sizes and the screen. A success is recorded as an
 * event with the same request details, plus a debug log when the ad service reports debug mode.
 * The JvmName annotation fixes the class name that Java callers use.
 */
@file:JvmName("AdEventLoggerKt")

package ca.zalbezo.ads.services.ad_controller.listeners

import ca.zalbezo.ads.services.AdService
import ca.zalbezo.ads.services.ad_auction.utils.toStringPretty
import ca.zalbezo.ads.services.ad_controller.AdRequestBuilderConfig
import ca.zalbezo.monitoring.Monitoring
import ca.zalbezo.utils.ATLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest

val adFailureEventLogger = { errorCode: AdError, config: AdRequestBuilderConfig ->
    Monitoring.recordException("AdFailure",
        mapOf("errorCode" to convertToLabel(errorCode),
            "unitId" to config.unitId,
            "adSizes" to config.adSizes.toStringPretty(),
            "adScreen" to config.adScreen.value
        )
    )
}

val adSuccessEventLogger = { adRequestBuilderConfig: AdRequestBuilderConfig ->
    Monitoring.recordEvent("AdSuccess", mapOf("unitId" to adRequestBuilderConfig.unitId,
        "adSizes" to adRequestBuilderConfig.adSizes.toStringPretty(),
        "adScreen" to adRequestBuilderConfig.adScreen.value))
    val isDebug = AdService.isDebug()
    if (isDebug) ATLog.d("AdSuccess", adRequestBuilderConfig.toStringPretty())
}

/**
 * Maps an AdError code to its constant name for the failure record. For example, the code equal to
 * AdRequest.ERROR_CODE_NO_FILL yields "ERROR_CODE_NO_FILL", and any code not listed becomes
 * ERROR_CODE_UNKNOWN.
 */
fun convertToLabel(errorCode: AdError): String {
    return when (errorCode.code) {
        AdRequest.ERROR_CODE_APP_ID_MISSING -> "ERROR_CODE_APP_ID_MISSING"
        AdRequest.ERROR_CODE_INTERNAL_ERROR -> "ERROR_CODE_INTERNAL_ERROR"
        AdRequest.ERROR_CODE_INVALID_REQUEST -> "ERROR_CODE_INVALID_REQUEST"
        AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> "ERROR_CODE_MEDIATION_NO_FILL"
        AdRequest.ERROR_CODE_NETWORK_ERROR -> "ERROR_CODE_NETWORK_ERROR"
        AdRequest.ERROR_CODE_NO_FILL -> "ERROR_CODE_NO_FILL"
        AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH -> "ERROR_CODE_REQUEST_ID_MISMATCH"
        AdRequest.ERROR_CODE_INVALID_AD_STRING -> "ERROR_CODE_INVALID_AD_STRING"
        else -> "ERROR_CODE_UNKNOWN"
    }
}
