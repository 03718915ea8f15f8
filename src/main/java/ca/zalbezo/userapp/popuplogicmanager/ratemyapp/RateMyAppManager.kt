/*
 * Decides whether the rate-my-app dialog should appear, and shows it. checkAndShowPopup first
 * needs the remote flag and then shouldShowDialog. With no stored answer, the user needs enough
 * searches and at least two days since install. With a stored answer, that answer picks a reminder
 * interval of one or ninety days since the dialog was last shown. Before the dialog is displayed,
 * a stored NO_GIVE_FEEDBACK or NO_RATE_OUR_APP answer is cleared.
 */
package ca.zalbezo.userapp.popuplogicmanager.ratemyapp

import android.content.Context
import androidx.fragment.app.FragmentManager
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.userapp.legacy.util.TimeHelper

object RateMyAppManager {

    private const val waitingDays = 2
    private const val shortIntervalDays = 1
    private const val longIntervalDays = 90

    private fun clearLastAnswer(context: Context) {
        // clear for following answers
        val lastAnswer = UserAppSharedPref.getRateMyAppLastAnswer(context)
        // This runs only after shouldShowDialog has passed, so clearing affects later checks only;
        // every other stored answer is kept.
        if (lastAnswer == RateMyAppAnswer.NO_GIVE_FEEDBACK || lastAnswer == RateMyAppAnswer.NO_RATE_OUR_APP) {
            UserAppSharedPref.clearRateMyAppLastAnswer(context)
        }
    }

    /**
     * @return true if popup was displayed, false otherwise
     */
    @JvmStatic
    fun checkAndShowPopup(context: Context, fragmentManager: FragmentManager): Boolean {
        // The && short-circuits, so no preferences are read while the remote flag is off.
        return if (remoteConfigEnabled() && shouldShowDialog(context)) {
            clearLastAnswer(context)
            RateMyAppDialogFragment.displayDialog(fragmentManager)
            true
        } else false
    }

    @JvmStatic
    fun enoughNumberOfSearches(context: Context) =
        UserAppSharedPref.getSearchCount(context) >= FirebaseConfigEnum.RateMyAppNumberSearches.getInt()

    @JvmStatic
    fun meetWaitingDays(context: Context) =
        TimeHelper.getDaysBetween(
            UserAppSharedPref.getRateMyAppFirstInstalledDate(context),
            TimeHelper.nowInMs()
        ) >= waitingDays

    @JvmStatic
    internal fun remoteConfigEnabled() =
        FirebaseConfigEnum.RateMyAppEnabled.getBoolean()

    @JvmStatic
    fun shouldRemindRateOurApp(context: Context, answer: RateMyAppAnswer): Boolean {
        val lastShown = UserAppSharedPref.getRateMyAppLastShown(context)
        // For example, YES_LIKE_OUR_APP with the dialog last shown one day ago passes, while
        // NO_RATE_OUR_APP needs 90 days. YES_RATE_OUR_APP and YES_GIVE_FEEDBACK fall to false, so
        // the dialog does not come back after those answers.
        return when (answer) {
            RateMyAppAnswer.YES_LIKE_OUR_APP,
            RateMyAppAnswer.LATER_RATE_OUR_APP,
            RateMyAppAnswer.NO_DISLIKE_OUR_APP ->
                TimeHelper.getDaysBetween(lastShown, TimeHelper.nowInMs()) >= shortIntervalDays

            RateMyAppAnswer.NO_GIVE_FEEDBACK,
            RateMyAppAnswer.NO_RATE_OUR_APP ->
                TimeHelper.getDaysBetween(lastShown, TimeHelper.nowInMs()) >= longIntervalDays

            else -> false
        }
    }

    @JvmStatic
    fun shouldShowDialog(context: Context): Boolean {
        val lastAnswer = UserAppSharedPref.getRateMyAppLastAnswer(context)
        // A user with no answer is gated by search count and install age; once an answer is
        // stored, only the reminder interval applies.
        return if (lastAnswer == RateMyAppAnswer.NO_ANSWER) {
            enoughNumberOfSearches(context) && meetWaitingDays(context)
        } else
            shouldRemindRateOurApp(context, lastAnswer!!)
    }
}
