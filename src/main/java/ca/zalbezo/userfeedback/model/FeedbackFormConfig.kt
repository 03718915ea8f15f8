/*
 * Parcelable wrapper that carries a feedback form type between Android components.
 */
package ca.zalbezo.userfeedback.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal class FeedbackFormConfig(
    val feedbackFormType: FeedbackFormType
) : Parcelable
