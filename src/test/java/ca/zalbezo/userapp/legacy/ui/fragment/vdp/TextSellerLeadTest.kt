/*
 * Tests the text-seller lead flow from a details page. The backend stub starts with each test
 * instance and stops after each test. send fills the name, phone and message fields and presses
 * the send menu item. The test then reads back the field error, the thank-you dialog and the
 * request the stub received.
 */
package ca.zalbezo.userapp.legacy.ui.fragment.vdp

import android.view.View
import android.widget.EditText
import android.widget.TextView
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.findVisible
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.shown
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.visibleTexts
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.phone.vdp.TextSellerLeadActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TextSellerLeadTest {

    /**
     * The stub starts when the test instance is created, so each test gets a fresh stub on the
     * default port; tearDown shuts it down.
     */
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Every field is filled on each send, so only the phone differs between the two calls.
     */
    private fun send(activity: TextSellerLeadActivity, phone: String) {
        mapOf(R.id.input_name to "Ana", R.id.input_phone to phone, R.id.input_message to "Is it still available?")
            .forEach { (id, text) -> activity.findViewById<EditText>(id)!!.setText(text) }
        shadowOf(activity).clickMenuItem(R.id.menu_ad_detail_text_seller_lead)
    }

    /** The Civic's dealer takes texts (text connect on in the client settings, the dealer's permission and SMS number):
     *  its details page, opened from the results, offers Text seller beside Email under Message; the form refuses a bad
     *  phone and sends the lead to the seller. */
    @Test
    fun aTextLeadIsSentToTheSellerAndTheFormRefusesABadPhone() {
        val pager = openDetailsPage("Civic").requireActivity()
        val message = pager.getString(ca.zalbezo.utils.android.R.string.message)
        // Waits for the visible message button whose label is the Message string, then for the
        // text button it reveals; settle gives null on timeout, and the non-null assertion then
        // fails.
        settle { findVisible(pager.window.decorView, R.id.cta_message_lead)?.takeIf { (it as TextView).text == message } }!!.performClick()
        settle { findVisible(pager.window.decorView, R.id.cta_text_lead) }!!.performClick()
        val activity = Robolectric.buildActivity(TextSellerLeadActivity::class.java, settle { shadowOf(pager).nextStartedActivity }!!).setup().get()

        // A phone too short to be valid is refused, with the phone error set on the input itself.
        send(activity, "555-12")
        assertEquals(activity.getString(R.string.error_phone_number), activity.findViewById<EditText>(R.id.input_phone)!!.error.toString())

        send(activity, "(416) 555-1234")
        val thanks = activity.getString(R.string.text_seller_lead_thank_you_body)
        // Success shows up as a dialog whose visible texts include the thank-you body.
        assertTrue(settle { ShadowDialog.getLatestDialog()?.takeIf { thanks in visibleTexts(it.window!!.decorView) } } != null)
        // Drains the stub's recorded requests without waiting until the lead endpoint's request
        // appears; the sequence ends at the first null, so first throws if that request never
        // came.
        val body = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }
            .first { it.path == "/api/email/ad/lead" }.body.readUtf8()
        // The body must hold the topic id, the typed phone and the ad's foreign id, and the body
        // itself is the failure message.
        assertTrue(body, body.contains("\"TopicID\":4929") && body.contains("(416) 555-1234") && body.contains("901003"))
    }

    /** The same page's Message opens the lead menu, whose cross fades it out again. */
    @Test
    fun theLeadMenuClosesWithItsCross() {
        val page = openDetailsPage("Civic")
        page.shown(R.id.cta_message_lead)!!.performClick()
        // The overlay must be shown before the cross is tapped; settle then waits for the fade to
        // end with the overlay gone.
        val menu = page.shown(R.id.lead_cta_overlay)!!
        page.shown(R.id.cta_message_lead_close)!!.performClick()
        assertEquals(View.GONE, settle { menu.visibility.takeIf { it == View.GONE } })
    }
}
