/*
 * Drives the vehicle details screen from the message button to the email form, sends the form,
 * then checks the lead request that reached the local BackendServer. The details page comes from
 * openDetailsPage, and each screen it starts is built by hand from the intent it started. The
 * server is started first and shut down in finally, so the screens' requests go to it and the port
 * is freed even when an assertion fails.
 */
package ca.zalbezo.emailforms

import android.os.Looper
import android.widget.Button
import androidx.appcompat.view.menu.MenuBuilder
import ca.zalbezo.emailforms.ui.fragment.EmailFormLeadFragment
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.shown
import ca.zalbezo.testing.visibleTexts
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.emailform.EmailFormLeadActivity
import ca.zalbezo.utils.constants.UserAppConstants.EmailTopic
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The email form as the vehicle's details open it: a result tapped in the results tab opens the legacy pager
 *  (the app's default; the compose details screen is behind its remote flag, off by default). */
@RunWith(RobolectricTestRunner::class)
class EmailFromDetailsTest {

    @Test
    fun theDetailsEmailButtonOpensTheFormForTheAdWhichSendsItsLead() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val page = openDetailsPage()
            val pager = page.requireActivity()

            // The dealer emails and chats (Lakeshore Motors' LivePerson): the bottom bar's message button reads Message and
            // opens the message leads, among them Email.
            val message = page.shown(R.id.cta_message_lead) as Button
            // The button's label must be the shared message string; the email lead button is only
            // looked up after the message button is clicked.
            assertEquals(pager.getString(ca.zalbezo.utils.android.R.string.message), message.text.toString())
            message.performClick()
            page.shown(R.id.cta_email_lead)!!.performClick()
            // The block returns the next started intent or null, so settle yields the intent that
            // the email button's click started.
            val intent = settle { shadowOf(pager).nextStartedActivity }!!
            assertEquals(EmailFormLeadActivity::class.java.name, intent.component?.className)
            // setup takes the activity through its create-to-resume lifecycle, and the form must
            // then be its only fragment, or single throws.
            val form = Robolectric.buildActivity(EmailFormLeadActivity::class.java, intent).setup().get()
                .supportFragmentManager.fragments.single() as EmailFormLeadFragment
            with(form.binding) {
                // The message field fills in after the form opens, so this waits until the field
                // is no longer empty before comparing it.
                settle { emailFormMessageEditText.text.toString().takeIf { it.isNotEmpty() } }
                assertEquals(form.getString(ca.zalbezo.email_forms.R.string.email_general_query_default_message), emailFormMessageEditText.text.toString())
                emailFormNameEditText.setText("Jane Doe")
                emailFormEmailEditText.setText("jane@example.com")
            }
            // Queued main-thread work from the text edits runs before the send.
            shadowOf(Looper.getMainLooper()).idle()
            (form.binding.emailFormToolbar.menu as MenuBuilder).let { it.performItemAction(it.getItem(0), 0) }
            val sent = form.getString(ca.zalbezo.email_forms.R.string.submission_successful)
            assertTrue(settle { ShadowDialog.getLatestDialog()?.takeIf { sent in visibleTexts(it.window!!.decorView) } } != null)

            // takeRequest with a zero timeout returns null once the queue is empty, which ends the
            // sequence. Requests before the first email one are skipped, and first throws if no
            // email request came.
            val lead = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/api/email/") }
            assertEquals("/api/email/ad/lead", lead.path)
            val info = JSONObject(lead.body.readUtf8()).getJSONObject("LeadInfo")
            assertEquals("901001", info.getString("ForeignID"))
            assertEquals(EmailTopic.Inquiry_Android.id(), info.getInt("TopicID"))
            // Only name and email were edited, so the lead still carries the untouched default
            // message.
            assertEquals(form.getString(ca.zalbezo.email_forms.R.string.email_general_query_default_message), info.getString("Message"))
        } finally {
            server.shutdown()
        }
    }
}
