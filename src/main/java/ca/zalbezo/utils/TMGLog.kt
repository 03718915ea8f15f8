/*
 * Logs errors through ATLog and then either crashes or reports them, depending on build flags. In
 * development, unless a junit test turned crashing off, the four-argument eLogErrorAndCrashInDev
 * throws; otherwise, when asked and the build is not debuggable, it sends the message to
 * Crashlytics.
 */
package ca.zalbezo.utils

/**
 * Wrapper Class for Log(s)
 */
object TMGLog : ATLog() {
    const val TAG_UTIL = "util"
    const val TAG_SSO = "at_sso"
    const val TAG_FCM = "fcm"
    const val TAG_FIREBASE = "firebase"
    const val TAG_DEALER_PROMO = "at_promo"
    const val TAG_SEARCH_RESULT_PAGE = "at_srp"
    const val TAG_SELL = "at_sell"
    const val TAG_NEW_CAR = "at_new_car"
    const val TAG_TRACKING = "at_tracking"

    private const val enableCrashInDevMessage = "enableCrashInDev should not be called outside of junit"

    // Enabled by default
    private var crashInDevEnabled = true

    @JvmStatic
    fun eLogErrorAndCrashInDev(tag: String?, errorMessage: String?, reportToCrashlytics: Boolean) {
        // Delegates with no exception, so a crash in development throws a RuntimeException
        // carrying only the message.
        eLogErrorAndCrashInDev(tag, errorMessage, null, reportToCrashlytics)
    }

    @JvmStatic
    fun eLogErrorAndReportToCrashlytics(tag: String?, errorMessage: String?, e: Exception?) {
        ATLog.e(tag, errorMessage, e)
        CrashlyticsHelper.logError(errorMessage!!, e)
    }

    /**
     * Do not use this method unsupported use is in junit tests
     */
    @JvmStatic
    fun enableCrashInDev(enable: Boolean) {
        if (AndroidUtils.isCalledFromJunit()) {
            crashInDevEnabled = enable
        } else {
            // Outside junit the flag is forced back on and the call itself crashes in development.
            crashInDevEnabled = true
            eLogErrorAndCrashInDev(
                ATLog.TAG, enableCrashInDevMessage,
                IllegalStateException(enableCrashInDevMessage), true
            )
        }
    }

    @JvmStatic
    fun testEnableCrashInDev() {
        // Self-check: in development enableCrashInDev must throw an IllegalStateException with the
        // known message, rethrown unwrapped because it is a RuntimeException; any other outcome
        // ends in an Error.
        if (ATLog.sIsInDevelopment && !AndroidUtils.isCalledFromJunit()) {
            try {
                enableCrashInDev(true)
            } catch (e: IllegalStateException) {
                if (enableCrashInDevMessage == e.message) {
                    return
                }
            }
            throw Error("Exception is not fired: $enableCrashInDevMessage")
        }
    }

    @JvmStatic
    fun eLogErrorAndCrashInDev(
        tag: String?,
        errorMessage: String?,
        e: Exception?,
        reportToCrashlytics: Boolean
    ) {
        ATLog.e(tag, errorMessage, e)
        if (ATLog.sIsInDevelopment && crashInDevEnabled) {
            when {
                // A null cause becomes a new RuntimeException, an unchecked one is rethrown as is,
                // and a checked one is wrapped.
                e == null -> throw RuntimeException(errorMessage)
                e is RuntimeException -> throw e
                else -> throw RuntimeException(e)
            }
        } else if (reportToCrashlytics && !ATLog.sIsDebugable) {
            CrashlyticsHelper.logError(errorMessage!!, e)
        }
    }
}
