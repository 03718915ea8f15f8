/*
 * Sends the feedback form as a JSON object through a feedback API adapter and reports the outcome
 * to the email form library. On failure it returns the adapter's log error message. On success it
 * sends a SubmitFeedback analytics event and returns null. The subject is fixed per instance, and
 * contact info comes from SSOInfoCallbackImpl.
 */
package ca.zalbezo.userapp.emailform

import androidx.annotation.Keep

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.emailforms.callbacks.EmailFeedbackCallback
import ca.zalbezo.userapp.legacy.network.apiadapter.EmailFeedbackApiAdapter

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@Parcelize
@Keep
class LegacyEmailFeedbackCallback(
    val subjectFormValue: String
) : SSOInfoCallbackImpl, EmailFeedbackCallback {
    override suspend fun submitEmailFormFeedback(
        name: String,
        email: String,
        phone: String,
        message: String
    ): String? =
        JSONObject(
            mapOf(
                FeedbackKey.Name.toString() to name,
                FeedbackKey.Email.toString() to email,
                FeedbackKey.Phone.toString() to phone,
                FeedbackKey.Message.toString() to message,
                FeedbackKey.Subject.toString() to subjectFormValue
            )
        )
            .let {
                EmailFeedbackApiAdapter(it)
            }
            .apply {
                callApi()
            }
            .let {
                // Null is the success signal, so the analytics event is sent only when the call
                // did not fail.
                when (it.failed()) {
                    true -> it.errorMessageForLog
                    false -> {
                        AnalyticsCore.sendEvent(
                            ca.zalbezo.analytics.lib.AnalyticsEvent.SubmitFeedback()
                        )
                        return null
                    }
                }
            }
}
