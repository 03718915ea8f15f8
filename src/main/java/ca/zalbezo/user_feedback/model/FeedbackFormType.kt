package ca.zalbezo.user_feedback.model

import android.content.Context

import androidx.annotation.StringRes

import ca.zalbezo.user_feedback.R

/**
 * Enum that represents available, registered forms for each language
 *
 * @param resourceId the Android [StringRes] resource that points to the String with the form ID
 */
enum class FeedbackFormType(@StringRes private val resourceId: Int) {
    /**
     * Each constant maps to a string resource holding that language's form ID, so IDs can differ
     * per build without code changes.
     */
    AppFeedbackFormEnglish(R.string.feedback_form_id_english),
    AppFeedbackFormFrench(R.string.feedback_form_id_french);

    /**
     * Resolved on every call, so the ID follows the current resource configuration of the given
     * context.
     */
    internal fun getId(context: Context): String = context.getString(resourceId)
}
