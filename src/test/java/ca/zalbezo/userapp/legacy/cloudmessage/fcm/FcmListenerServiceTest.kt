/*
 * Feeds built pushes straight into FcmListenerService.onMessageReceived and inspects the
 * notifications Robolectric records. setUp registers the splash activity as the launcher, which a
 * notification tap is expected to open. The first test follows a Salesforce push to the tap
 * intent's target, data and extras. The second shows that unsourced pushes, pushes from another
 * source, and pushes sent after disablePushes post nothing.
 */
package ca.zalbezo.userapp.legacy.cloudmessage.fcm

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import ca.zalbezo.userapp.modules.third_party_sdk.salesforce.Salesforce
import ca.zalbezo.utils.ATLog
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FcmListenerServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val splash = ComponentName(app, "ca.zalbezo.userapp.legacy.ui.phone.SplashActivity")
    /**
     * Sent as the push's _od value and expected back as the tap intent's data.
     */
    private val vdp = "https://www.vehiclemarket.example/a/honda/civic/toronto/on/5_12345_20261201/"

    @Before
    fun setUp() {
        ATLog.sIsCrashlyticsEnabled = false
        // The app's launcher, as the manifest declares it.
        shadowOf(app.packageManager).addActivityIfNotPresent(splash)
        // Robolectric's package manager starts without a launcher entry, so the splash activity is
        // given the MAIN/LAUNCHER filter here.
        shadowOf(app.packageManager).addIntentFilterForActivity(splash, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        Salesforce.init(app)
    }

    /**
     * Each push gets a service set up by Robolectric and calls onMessageReceived directly, with no
     * Firebase delivery involved.
     */
    private fun push(vararg data: Pair<String, String>) = Robolectric.setupService(FcmListenerService::class.java)
        .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun aSalesforcePushShowsItsNotificationAndItsTapOpensItsTargetThroughTheSplash() {
        push("Source" to "Salesforce", "_m" to "m1", "title" to "Price drop", "alert" to "The Civic you saved costs less", "_od" to vdp, "Type" to "PriceDrop")
        val shown = notifications.allNotifications.single()
        assertEquals("Price drop", shown.extras.getString("android.title"))
        // savedIntent is the intent held by the notification's PendingIntent, that is, what a tap
        // would launch.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(splash, tap.component)
        assertEquals(vdp, tap.dataString)
        // The push's Type value is carried into the tap intent as the lowercase "type" extra.
        assertEquals("PriceDrop", tap.getStringExtra("type"))
        assertTrue(tap.getBooleanExtra("is_notification", false))
    }

    @Test
    fun pushesFromAnotherSourceOrWhilePushesAreOffShowNothing() {
        // No Source key at all.
        push("title" to "no source")
        push("Source" to "Other", "title" to "other source")
        Salesforce.disablePushes()
        // A valid Salesforce push, sent after pushes are disabled.
        push("Source" to "Salesforce", "_m" to "m2", "title" to "while off")
        // One empty check covers all three pushes, so any of them posting a notification fails the
        // test.
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
