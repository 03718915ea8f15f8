/*
 * Gives the app one process-wide entry point for user feedback. It wires the Lorrovia providers
 * together once, when the object is first used. After that it forwards form loads and events only
 * while the UserFeedback remote-config feature is enabled.
 */
package ca.zalbezo.userfeedback

import android.content.Context

import ca.zalbezo.remoteconfig.RemoteConfig
import ca.zalbezo.remoteconfigutil.RemoteConfigFeature
import ca.zalbezo.userfeedback.interfaces.AUserFeedbackCore
import ca.zalbezo.userfeedback.model.FeedbackFormType
import ca.zalbezo.userfeedback.lorrovia.LorroviaFeedbackImplementationProvider
import ca.zalbezo.userfeedback.lorrovia.LorroviaProvider

import com.lorrovia.sdk.ubform.LorroviaFormCallback

object UserFeedbackCore {
    private val userFeedbackInstance: AUserFeedbackCore

    init {
        val lorroviaFeedbackImplementationProvider = LorroviaFeedbackImplementationProvider()
        val lorroviaProvider = LorroviaProvider(lorroviaFeedbackImplementationProvider)
        // Constructing AUserFeedbackCore also sets the implementation provider's back-reference to
        // lorroviaProvider, so that link exists before either provider is used.
        userFeedbackInstance = object : AUserFeedbackCore(lorroviaProvider) {

            override fun loadForm(
                context: Context?,
                form: FeedbackFormType,
                callback: LorroviaFormCallback?
            ) {
                // The flag is read on every call rather than cached, so a remote-config change
                // applies to the next request. While the feature is disabled the call is dropped
                // and the callback is never handed on.
                if (RemoteConfig.getRemoteConfig().isFeatureEnabled(RemoteConfigFeature.UserFeedback)
                ) {
                    super.loadForm(context, form, callback)
                }
            }

            override fun sendEvent(context: Context?, event: UserFeedbackEvent) {
                if (RemoteConfig.getRemoteConfig().isFeatureEnabled(RemoteConfigFeature.UserFeedback)
                ) {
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
