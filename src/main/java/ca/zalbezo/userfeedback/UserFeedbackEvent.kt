/*
 * Names the feedback events that can be reported, and lets a finishing activity hand one back to
 * its caller as a result extra.
 */
package ca.zalbezo.userfeedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle

enum class UserFeedbackEvent(internal val value: String) {
    ViewPage("viewPage"),
    MreSave("mreSave"),
    VisitEditorial("visitEditorial"),
    DealerLead("dealerLead");

    companion object {
        const val EXTRA_USER_FEEDBACK_EVENT = "user_feedback_event"
        const val EXTRA_IGNORE_USER_FEEDBACK_EVENT = "extra_ignore_user_feedback_event"

        fun handleUserFeedbackEventInClosingActivity(
            activity: Activity,
            event: UserFeedbackEvent?
        ) {
            // A null event leaves the activity's result untouched. Otherwise the result becomes
            // RESULT_OK, with the event serialized under EXTRA_USER_FEEDBACK_EVENT.
            event?.let {
                val resultIntent = Intent()
                resultIntent.putExtras(
                    Bundle().apply {
                        putSerializable(EXTRA_USER_FEEDBACK_EVENT, event)
                    }
                )
                activity.setResult(Activity.RESULT_OK, resultIntent)
            }
        }
    }
}
