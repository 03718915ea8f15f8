/*
 * Pairs an email form's type with the callback that form reports to.
 */
package ca.zalbezo.emailforms.model

import android.os.Parcelable

import ca.zalbezo.emailforms.callbacks.EmailCallback

/**
 * Subclasses narrow both properties, such as feedback configs holding Feedback and their feedback
 * callback.
 */
sealed class EmailFormConfig(
    open val emailFormType: EmailFormType,
    open val callback: EmailCallback
) : Parcelable
