/*
 * Wraps a single form type so it can travel as a Parcelable.
 */
package ca.zalbezo.user_feedback.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class FeedbackFormConfig(
    val feedbackFormType: FeedbackFormType
) : Parcelable
