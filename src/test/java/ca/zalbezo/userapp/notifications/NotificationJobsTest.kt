/*
 * Robolectric tests that drive two notification flows against a BackendServer started when each
 * test instance is built and shut down after the test. The first test seeds three searches and
 * opens the main tabs, then accepts the consent dialog and calls the application's crash handler.
 * It then reads the alarm that the handler set from the AlarmManager shadow, fires the
 * AlarmReceiver by hand, and checks both the notification it posts and the alarm it sets after it.
 * The second test fills and submits a NotificationSubscriptionDialog and reads the token types
 * from the first profile request the server records.
 */
package ca.zalbezo.userapp.notifications

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.settle
import ca.zalbezo.ui.views.SwitchView
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.AlarmReceiver
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.savevehicle.SaveVehicleController
import ca.zalbezo.utils.ATLog
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server starts as the instance is built, so each test gets its own. It is on the default
     * port, which the app's network calls in these tests reach, and stop() shuts it down.
     */
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)
    /**
     * Milliseconds in a day, as a Double so that a millisecond difference divides into fractional
     * days. For example, 172,800,000 / 86,400,000 = 2.0.
     */
    private val day = 86_400_000.0

    @After
    fun stop() = server.shutdown()

    /**
     * Dialogs, clicks and their callbacks are posted to the main looper. Each step that expects
     * their effects must first run everything queued there.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** After the third search the main tabs ask for the reminder; a crash then sets it, and each one set the next. */
    @Test
    fun afterConsentACrashSetsTheReminderWhichFiresAfterItsDaysAndSetsTheNext() {
        // Crash reporting is switched off so that the crash handler called below only logs
        // locally.
        ATLog.sIsCrashlyticsEnabled = false
        // The notification's tap intent is later expected to name this component, so it must exist
        // as a launcher activity in the shadow package manager.
        val splash = ComponentName(app, "ca.zalbezo.userapp.legacy.ui.phone.SplashActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(splash)
        shadowOf(app.packageManager).addIntentFilterForActivity(splash, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        markClientSettingsFresh(app)
        // Three increments reach the search count at which the main tabs ask for consent. With
        // fewer, the single() below finds no dialog and throws.
        repeat(3) { UserAppSharedPref.incrementSearchCountByOne(app) }
        Robolectric.buildActivity(MainTabsActivity::class.java).setup()
        idle()
        // Of all the shown AlertDialogs, this keeps the one whose message view holds the consent
        // text. single() fails if there is none or more than one.
        val consent = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .single { it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.local_notification_dialog_message) }
        // Accepting consent is what lets the later crash set a reminder.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        (app as TraderApplication).onUncaughtException(Thread.currentThread(), RuntimeException("crash"))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // nextScheduledAlarm is the earliest pending alarm. The !! fails the test if the crash set
        // none.
        val first = alarms.nextScheduledAlarm!!
        // The delta of 0.01 day (864,000 ms, about 14 minutes) allows for the time that passes
        // between scheduling and this check.
        assertEquals(2.0, (first.triggerAtTime - System.currentTimeMillis()) / day, 0.01)

        // The receiver runs with the intent saved in the alarm's PendingIntent, as the system
        // would deliver it when the alarm triggers.
        AlarmReceiver().onReceive(app, shadowOf(first.operation).savedIntent)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // "android.title" is the key under which a Notification keeps its title in its extras.
        assertEquals(app.getString(R.string.local_notification_title), shown.extras.getString("android.title"))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(splash, tap.component)
        // Both extras are read with a default of 0, so a missing extra fails the check rather than
        // passing by chance.
        assertEquals(500, tap.getIntExtra("LocalNotification", 0))
        assertEquals(2, tap.getIntExtra("LocalNotificationDays", 0))
        // The next one is for the seventh idle day: five days on.
        assertEquals(5.0, (alarms.nextScheduledAlarm!!.triggerAtTime - System.currentTimeMillis()) / day, 0.01)
    }

    /** The subscription dialog refuses a bad email; price alerts switched off register the email token alone. */
    @Test
    fun subscriptionDialogRegistersTheEmailAndOnlyWithPriceAlertsOnThePushToken() {
        // A bare FragmentActivity is enough to host the dialog fragment.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A listener whose callbacks do nothing. The test reads its outcome from the server's
        // requests, not from the listener.
        val listener = object : SaveVehicleController.Listener {
            override fun onSubscribeRequested() {}
            override fun onNotificationTokenSaved(subscribed: Boolean) {}
            override fun onFailedToSaveToken() {}
            override fun onSaveVehicleSubscribeCancelled() {}
            override fun isAvailable() = true
        }
        // Fills in the email and the price-alert switch and taps subscribe. It returns the token
        // types of the first profile request, or null when no such request arrives.
        fun subscribe(email: String, priceAlerts: Boolean): List<Int>? {
            val dialog = NotificationSubscriptionDialog.newInstance(R.string.mre_vdp_subscription_dialog_title_save_vehicle,
                R.string.mre_vdp_subscription_dialog_description_save_vehicle, 0, true)
            dialog.setListener(SaveVehicleController(activity, MarketingSettings.Page.VDP, MarketingSettings.Location.PriceDropBell, listener))
            dialog.show(activity.supportFragmentManager, NotificationSubscriptionDialog.SUBSCRIPTION_DIALOG_TAG)
            idle()
            val view = dialog.requireView()
            view.findViewById<EditText>(R.id.mre_subscription_dialog_email_edittext)!!.setText(email)
            view.findViewById<SwitchView>(R.id.mre_subscription_dialog_notification)!!.setSwitchOn(priceAlerts)
            view.findViewById<android.view.View>(R.id.mre_subscription_dialog_subscribe)!!.performClick()
            // The block yields null when no request came within 10 ms or when the request went to
            // another path. Only a request under /api/profile/v2 is kept.
            val sent = settle { server.takeRequest(10, TimeUnit.MILLISECONDS)?.takeIf { it.path!!.startsWith("/api/profile/v2") } }
                ?: return null.also { dialog.dismiss(); idle() }
            // The request body arrives as a string and is parsed as JSON.
            val body = JsonParser.parseString(sent.body.readUtf8())
            // The body is either a bare array of tokens or an object holding them under "Tokens".
            // For example, [{"Type":2,...}] maps to [2].
            return (if (body.isJsonArray) body else body.asJsonObject["Tokens"]).asJsonArray.map { it.asJsonObject["Type"].asInt }
        }
        // A malformed email never reaches the server, so the helper returns null.
        assertEquals(null, subscribe("not-an-email", true))
        // With price alerts off, only the type 2 token is sent.
        assertEquals(listOf(2), subscribe("driver@example.com", false))
        // A successful subscription also stores the email in the shared preferences.
        assertEquals("driver@example.com", UserAppSharedPref.getEmailSellerUserEmail())
    }
}
