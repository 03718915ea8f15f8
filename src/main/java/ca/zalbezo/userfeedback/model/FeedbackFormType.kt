/*
 * Feedback form choices, one English and one French, each resolving to a form id held in string
 * resources.
 */
package ca.zalbezo.userfeedback.model

import android.content.Context

import androidx.annotation.StringRes

import ca.zalbezo.userfeedback.R

// Form IDs are kept in string resources
enum class FeedbackFormType(@StringRes private val stringResId: Int) {
    AppFeedbackFormEnglish(R.string.feedback_form_id_english),
    AppFeedbackFormFrench(R.string.feedback_form_id_french);

    /**
     * The id is looked up on every call through the given context, so it follows that context's
     * resource configuration.
     */
    internal fun getId(context: Context): String {
        return context.getString(this.stringResId)
    }
}
