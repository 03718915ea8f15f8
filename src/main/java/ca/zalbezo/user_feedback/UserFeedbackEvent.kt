/*
 * Names the events forwarded to the feedback SDK, each with the string it is sent under, and lets
 * a closing activity hand an event back to its caller.
 */
package ca.zalbezo.user_feedback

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

        /**
         * A null event leaves the activity's result untouched; otherwise the result is RESULT_OK
         * with the enum stored under EXTRA_USER_FEEDBACK_EVENT.
         */
        fun handleUserFeedbackEventInClosingActivity(activity: Activity, event: UserFeedbackEvent?) {
            event?.let {
                val userFeedbackIntent = Intent()
                val userFeedbackBundle = Bundle()
                userFeedbackBundle.putSerializable(EXTRA_USER_FEEDBACK_EVENT, event)
                userFeedbackIntent.putExtras(userFeedbackBundle)
                activity.setResult(Activity.RESULT_OK, userFeedbackIntent)
            }
        }
    }
}
