/*
 * Robolectric tests of PopupLogicManager and RateMyAppManager. The popup tests load rules, either
 * from a BackendServer through GetPopupLogicManagerAdapter or from JSON, and count results-screen
 * visits. The rate-my-app tests control the remote config by setting FirebaseRemoteConfigHelper's
 * static field through reflection. They also control the install date and last-shown time in
 * shared preferences, then check when the popup shows and what it records.
 */
package ca.zalbezo.userapp.popuplogicmanager

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseRemoteConfigHelper
import ca.zalbezo.userapp.legacy.network.apiadapter.popuplogicmanager.GetPopupLogicManagerAdapter
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.userapp.legacy.util.TimeHelper
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData.PopupType
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData.ScreenLocation
import ca.zalbezo.userapp.popuplogicmanager.ratemyapp.RateMyAppAnswer
import ca.zalbezo.userapp.popuplogicmanager.ratemyapp.RateMyAppManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PopupLogicTest {

    /**
     * This is a getter rather than a stored value, so every use reads the current application.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun theBackendsRulesShowTheSavedSearchPromptOnTheThirdResultsScreen() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val adapter = GetPopupLogicManagerAdapter()
            // Fetches the backend's rules. failed() confirms that the call succeeded before visits
            // are counted.
            adapter.callApi()
            assertFalse(adapter.failed())
            // Three visits to the results screen. The rules give nothing on the first two and the
            // saved-search prompt on the third.
            val shown = (1..3).map { PopupLogicManager.logScreenLocation(ScreenLocation.SRP) }
            assertEquals(listOf(PopupType.None, PopupType.None, PopupType.PushNotificationSavedSearchSubscription), shown)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun rulesWithoutKeyPositionsLoadNothing() {
        // Rules whose DependencyKeyPosition is empty make loadFromJson return false.
        assertFalse(PopupLogicManager.loadFromJson(JSONObject("""{"DependencyKeyPosition": {}}""")))
        // With no rules loaded, no visit ever shows a popup.
        repeat(3) { assertEquals(PopupType.None, PopupLogicManager.logScreenLocation(ScreenLocation.SRP)) }
    }

    @Test
    fun afterTwoSearchesAndTwoDaysRateMyAppAsksAndRecordsTheAnswer() {
        rateMyAppRemotelyEnabled(true)
        // Three days after install passes the two-day wait, so only the search count can hold the
        // popup back.
        installedDaysAgo(3)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With no searches yet, the popup does not show.
        assertFalse(RateMyAppManager.checkAndShowPopup(activity, activity.supportFragmentManager))

        repeat(2) { UserAppSharedPref.incrementSearchCountByOne(app) }
        // Two searches meet the threshold, so the popup shows.
        assertTrue(RateMyAppManager.checkAndShowPopup(activity, activity.supportFragmentManager))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RateMyAppAnswer.NO_DISLIKE_OUR_APP, UserAppSharedPref.getRateMyAppLastAnswer(app))
        // Clears the static field again so that later tests see the remote config as off.
        rateMyAppRemotelyEnabled(false)
    }

    @Test
    fun aRefusalWaitsNinetyDaysAndALaterAnswerOneDay() {
        // Last shown two days ago. That is past the one-day wait after "later" but far short of
        // the ninety days after a refusal, and "yes" gives no reminder here either.
        UserAppSharedPref.storeRateMyAppLastShown(app, TimeHelper.nowInMs() - 2 * DAY)
        assertTrue(RateMyAppManager.shouldRemindRateOurApp(app, RateMyAppAnswer.LATER_RATE_OUR_APP))
        assertFalse(RateMyAppManager.shouldRemindRateOurApp(app, RateMyAppAnswer.NO_RATE_OUR_APP))
        assertFalse(RateMyAppManager.shouldRemindRateOurApp(app, RateMyAppAnswer.YES_RATE_OUR_APP))
    }

    /** The remote config as the app reads it once Firebase has started (it is not started under Robolectric). */
    private fun rateMyAppRemotelyEnabled(enabled: Boolean) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("RateMyAppEnabled" to enabled))
        // remoteConfig is a private static field, so it is set through reflection with a null
        // receiver. Null stands for a config that is not available.
        FirebaseRemoteConfigHelper::class.java.getDeclaredField("remoteConfig").apply { isAccessible = true }
            .set(null, if (enabled) FirebaseRemoteConfig.getInstance() else null)
    }

    private fun installedDaysAgo(days: Int) {
        // Writes the install date straight into the app's preferences file under the key that
        // RateMyAppManager reads.
        app.getSharedPreferences(UserAppSharedPref.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putLong("rateMyAppInstallDate", TimeHelper.nowInMs() - days * DAY).commit()
    }

    private companion object {
        /**
         * A Long, so that days * DAY cannot overflow Int. For example, 90 * 86,400,000 =
         * 7,776,000,000, which is above Int's maximum of about 2.1 billion.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
