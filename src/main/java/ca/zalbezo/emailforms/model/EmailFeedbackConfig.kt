package ca.zalbezo.emailforms.model

import androidx.annotation.Keep

import ca.zalbezo.emailforms.callbacks.EmailFeedbackCallback

import kotlinx.parcelize.Parcelize

/**
 * Pairs the Feedback form type with its callback; the secondary constructor fills in Feedback, the
 * only value the type allows.
 */
@Keep
@Parcelize
data class EmailFeedbackConfig(
    override val emailFormType: Feedback,
    override val callback: EmailFeedbackCallback
) : EmailFormConfig(emailFormType, callback) {
    // constructor to circumvent needing to provide a type when creating a config
    constructor(callback: EmailFeedbackCallback) : this(Feedback, callback)
}
