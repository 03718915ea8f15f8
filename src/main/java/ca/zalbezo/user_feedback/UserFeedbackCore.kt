/*
 * A single process-wide entry point that sends form and event requests to a Lorrovia-backed
 * provider. Requests are dropped whenever the remote UserFeedback feature is disabled. The
 * instance is built once, on first access to the object. The enabled flag is read on every call,
 * so a remote toggle takes effect without rebuilding anything.
 */
package ca.zalbezo.user_feedback

import android.content.Context

import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.user_feedback.interfaces.AUserFeedbackCore
import ca.zalbezo.user_feedback.model.FeedbackFormType
import ca.zalbezo.user_feedback.lorrovia.LorroviaFeedbackImplementationProvider
import ca.zalbezo.user_feedback.lorrovia.LorroviaProvider

import com.lorrovia.sdk.ubform.LorroviaFormCallback

object UserFeedbackCore {
    private val userFeedbackInstance: AUserFeedbackCore

    init {
        // Building the core below links this provider back into its implementation provider, which
        // needs that link to report SDK readiness.
        val userFeedbackProvider = LorroviaProvider(LorroviaFeedbackImplementationProvider())

        // Forms and events are only forwarded while the user feedback feature is enabled remotely
        userFeedbackInstance = object : AUserFeedbackCore(userFeedbackProvider) {
            override fun loadForm(context: Context?, form: FeedbackFormType, callback: LorroviaFormCallback?) {
                if (RemoteConfigFeature.UserFeedback.isEnabled) {
                    super.loadForm(context, form, callback)
                }
            }

            override fun sendEvent(context: Context?, event: UserFeedbackEvent) {
                if (RemoteConfigFeature.UserFeedback.isEnabled) {
                    super.sendEvent(context, event)
                }
            }
        }
    }

    fun loadForm(context: Context?, form: FeedbackFormType, callback: LorroviaFormCallback?) {
        userFeedbackInstance.loadForm(context, form, callback)
    }

    fun sendEvent(context: Context?, event: UserFeedbackEvent) {
        userFeedbackInstance.sendEvent(context, event)
    }
}
