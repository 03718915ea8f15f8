/*
 * Contract for submitting the feedback form, with SSO details inherited through EmailCallback.
 */
package ca.zalbezo.emailforms.callbacks

import android.os.Parcelable
import androidx.annotation.Keep

@Keep
interface EmailFeedbackCallback : EmailCallback, Parcelable {

    suspend fun submitEmailFormFeedback(
        name: String,
        email: String,
        phone: String,
        message: String,
    ): String?
}
