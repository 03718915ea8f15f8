/*
 * Contract for submitting a report with a reason, email and message, plus the inherited SSO
 * details.
 */
package ca.zalbezo.emailforms.callbacks

import android.os.Parcelable
import androidx.annotation.Keep

@Keep
interface EmailReportCallback : EmailCallback, Parcelable {

    suspend fun submitEmailFormReport(
        reason: String,
        email: String,
        message: String,
    ): String?
}
