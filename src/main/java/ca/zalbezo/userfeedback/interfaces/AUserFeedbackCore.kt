/*
 * Base feedback core that forwards form loads and events to its provider, and skips both when no
 * context is given.
 */
package ca.zalbezo.userfeedback.interfaces

import android.content.Context

import ca.zalbezo.userfeedback.UserFeedbackEvent
import ca.zalbezo.userfeedback.model.FeedbackFormType

import com.lorrovia.sdk.ubform.LorroviaFormCallback

abstract class AUserFeedbackCore(private val userFeedbackProvider: AUserFeedbackProvider) {
    /**
     * Links the provider's implementation back to the provider, so the implementation can call up
     * into it. Until this runs, that lateinit field is unset.
     */
    init {
        userFeedbackProvider.implementationProvider.userFeedbackProvider = userFeedbackProvider
    }

    open fun loadForm(context: Context?, form: FeedbackFormType, callback: LorroviaFormCallback?) {
        context?.let {
            userFeedbackProvider.loadForm(it, form, callback)
        }
    }

    open fun sendEvent(context: Context?, event: UserFeedbackEvent) {
        context?.let { userFeedbackProvider.sendEvent(it, event) }
    }
}
