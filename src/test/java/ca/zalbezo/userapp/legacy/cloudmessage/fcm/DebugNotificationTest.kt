/*
 * Shows one DebugNotification for a failed push and reads it back from Robolectric's notification
 * manager. It checks the title prefix, the data in the expanded text and the channel.
 */
package ca.zalbezo.userapp.legacy.cloudmessage.fcm

import android.app.NotificationManager
import ca.zalbezo.userapp.modules.third_party_sdk.salesforce.Salesforce
import ca.zalbezo.userapp.notifications.NotificationChannelType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugNotificationTest {

    /** A push that failed is shown as a debug notification: its error in the title, its whole data in the text. */
    @Test
    fun aFailedPushShowsItsErrorAndDataOnTheGenericChannel() {
        val app = RuntimeEnvironment.getApplication()
        // Salesforce is set up before the notification is shown.
        Salesforce.init(app)
        DebugNotification("Missing source", mapOf("title" to "Price drop", "_od" to "https://example.test/a/1")).show(app)

        // single() also checks that exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("(DEBUG) Notification Error: Missing source", shown.extras.getString("android.title"))
        // The data map appears in the expanded text as JSON, so one quoted key and value pair is
        // searched for.
        assertTrue(shown.extras.getCharSequence("android.bigText").toString().contains("\"title\":\"Price drop\""))
        assertEquals(NotificationChannelType.Generic.channelId, shown.channelId)
    }
}
