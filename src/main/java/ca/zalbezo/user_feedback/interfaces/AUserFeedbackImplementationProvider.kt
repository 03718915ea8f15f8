package ca.zalbezo.user_feedback.interfaces

import android.content.Context

import ca.zalbezo.user_feedback.UserFeedbackEvent
import ca.zalbezo.user_feedback.model.FeedbackFormType

import com.lorrovia.sdk.ubform.LorroviaFormCallback

/**
 * Interface with the actual implementation of user feedback. Can be extended to application specific implementation details.
 */
abstract class AUserFeedbackImplementationProvider {
    /**
     * Set by AUserFeedbackCore's init; reading it before a core is built throws.
     */
    internal lateinit var userFeedbackProvider: AUserFeedbackProvider

    /**
     * Starts SDK setup; implementations are expected to call onInitComplete when it finishes.
     */
    abstract fun init(context: Context)

    abstract fun loadForm(context: Context, form: FeedbackFormType, callback: LorroviaFormCallback?)

    /**
     * Signals the owning provider that queued events can now be sent.
     */
    abstract fun onInitComplete()

    abstract fun sendEvent(context: Context, event: UserFeedbackEvent)
}
