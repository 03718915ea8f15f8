package ca.zalbezo.user_feedback.interfaces

import android.content.Context

import ca.zalbezo.user_feedback.UserFeedbackEvent
import ca.zalbezo.user_feedback.model.FeedbackFormType

import com.lorrovia.sdk.ubform.LorroviaFormCallback

/**
 * Core base class for User Feedback implementations.
 */
abstract class AUserFeedbackCore(
    private val userFeedbackProvider: AUserFeedbackProvider
) {
    /**
     * Back-link so the implementation can report init completion to this provider; must run before
     * any call that could finish SDK init.
     */
    init {
        userFeedbackProvider.implementationProvider.userFeedbackProvider = userFeedbackProvider
    }

    /**
     * For loading specific forms when called from a given context. Ensure that the form used has
     * been configured in your preferred user feedback provider.
     *
     * @param context Context that should be used to trigger the feedback form.
     * @param form the [FeedbackFormType] to load
     * @param callback the [LorroviaFormCallback] that the form should be loaded with.
     */
    open fun loadForm(context: Context?, form: FeedbackFormType, callback: LorroviaFormCallback?) {
        // A null context drops the request silently.
        context?.let {
            userFeedbackProvider.loadForm(it, form, callback)
        }
    }

    /**
     * Send an event to a given context for use with user feedback providers. Ensure that the event
     * specified has been configured in your preferred user feedback provider.
     *
     * @param context Context that should be used to trigger the event.
     * @param event the [UserFeedbackEvent] to send
     */
    open fun sendEvent(context: Context?, event: UserFeedbackEvent) {
        // A null context drops the event silently, so it is never queued either.
        context?.let {
            userFeedbackProvider.sendEvent(it, event)
        }
    }
}
