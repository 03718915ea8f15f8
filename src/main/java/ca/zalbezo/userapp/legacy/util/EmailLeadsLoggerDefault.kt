/*
 * Reports Email Leads errors to Crashlytics. Each error is wrapped in an Exception whose message
 * is "code: message" and which keeps the error's cause.
 */
package ca.zalbezo.userapp.legacy.util

import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.log.EmailLeadsLogger
import ca.zalbezo.utils.CrashlyticsHelper

/**
 * Logs Email Leads errors.
 */
class EmailLeadsLoggerDefault : EmailLeadsLogger {

    override fun log(error: NetworkError) {
        CrashlyticsHelper.logException(
            Exception(
                "${error.code}: ${error.message}",
                error.cause
            )
        )
    }
}
