/*
 * Provider layer between the feedback core and its implementation. Subclasses handle form loads
 * and events, and the implementation passed in is exposed so the core can link it back to this
 * provider.
 */
package ca.zalbezo.userfeedback.interfaces

import android.content.Context

import ca.zalbezo.userfeedback.UserFeedbackEvent
import ca.zalbezo.userfeedback.model.FeedbackFormType

import com.lorrovia.sdk.ubform.LorroviaFormCallback

abstract class AUserFeedbackProvider(implementationProvider: AUserFeedbackImplementationProvider) {
    abstract fun loadForm(context: Context, form: FeedbackFormType, callback: LorroviaFormCallback?)
    abstract fun sendEvent(context: Context, event: UserFeedbackEvent)

    val implementationProvider: AUserFeedbackImplementationProvider = implementationProvider
}
