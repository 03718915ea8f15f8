/*
 * Contract for the concrete feedback backend: initialization, an init-complete hook, event sending
 * and form loading, each of which takes a non-null context.
 */
package ca.zalbezo.userfeedback.interfaces

import android.content.Context

import ca.zalbezo.userfeedback.UserFeedbackEvent
import ca.zalbezo.userfeedback.model.FeedbackFormType

import com.lorrovia.sdk.ubform.LorroviaFormCallback

abstract class AUserFeedbackImplementationProvider {
    /**
     * Set in AUserFeedbackCore's init. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var userFeedbackProvider: AUserFeedbackProvider

    abstract fun init(context: Context)
    abstract fun onInitComplete()
    abstract fun sendEvent(context: Context, event: UserFeedbackEvent)
    abstract fun loadForm(context: Context, form: FeedbackFormType, callback: LorroviaFormCallback?)
}
