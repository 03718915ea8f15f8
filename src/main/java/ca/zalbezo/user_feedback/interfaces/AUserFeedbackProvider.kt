package ca.zalbezo.user_feedback.interfaces

import android.content.Context

import ca.zalbezo.user_feedback.UserFeedbackEvent
import ca.zalbezo.user_feedback.model.FeedbackFormType

import com.lorrovia.sdk.ubform.LorroviaFormCallback

/**
 * Interface for User Feedback Provider implementations. Should provide common interface for Providers,
 * with some level of implementation as well.
 */
abstract class AUserFeedbackProvider(
    val implementationProvider: AUserFeedbackImplementationProvider
) {
    /**
     * Context is non-null here; the core filters nulls first.
     */
    abstract fun loadForm(context: Context, form: FeedbackFormType, callback: LorroviaFormCallback?)

    /**
     * Implementations may defer the event until the SDK is initialized.
     */
    abstract fun sendEvent(context: Context, event: UserFeedbackEvent)
}
