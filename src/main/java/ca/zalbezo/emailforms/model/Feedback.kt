/*
 * Declares the feedback form kind as a single, parcelable, stateless object.
 */
package ca.zalbezo.emailforms.model

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * EmailFeedbackConfig's one-argument constructor fills in this object as its type.
 */
@Keep
@Parcelize
object Feedback : EmailFormType()
