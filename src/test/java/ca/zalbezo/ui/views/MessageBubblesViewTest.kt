/*
 * Checks that MessageBubblesView hooks into the activity's back dispatcher. Once its chat window
 * is open, the first back press only closes that window. The next press is no longer taken by the
 * view, so it finishes the activity.
 */
package ca.zalbezo.ui.views

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.analytics.lib.values.AnalyticsMessageBubbleLocation
import ca.zalbezo.ui.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageBubblesViewTest {

    @Test
    fun backClosesAnOpenChatFirstAndOnlyThenFinishesTheActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val view = MessageBubblesView(activity)
        // The controller gives only a host fragment and the listing id; the user name, email,
        // group and overlay are all null.
        view.configView(object : IMessageBubblesController {
            override val fragment = host
            override fun listingId() = "ad-1"
            override fun groupId() = null
            override fun userName() = null
            override fun email() = null
            override fun overlay(): FrameLayout? = null
        }, null, null, AnalyticsMessageBubbleLocation.VDP)

        // The chat button opens the chat window, which gives the view's back callback something to
        // close.
        view.findViewById<android.view.View>(R.id.chat_button)!!.performClick()
        assertTrue(view.chatWindowIsVisible)

        // The view's callback takes this press, so the activity must not be finishing yet.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(view.chatWindowIsVisible)
        assertFalse(activity.isFinishing)

        // With the window closed the view no longer takes the press, so the dispatcher falls back
        // to finishing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
