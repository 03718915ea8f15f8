/*
 * Drives the legacy EmailFormLeadActivity and its fragment against the stub backend on its default
 * port, started for each test instance and shut down after it. idle advances the main looper in 20
 * ms steps, and after each step drains the requests the server has received, keeping only those
 * under /api/email/ in leads, so tests assert on exactly the lead posts. A send goes through the
 * toolbar's first menu item. Each sending test waits for the result dialog, so the send is over
 * before the server is shut down.
 */
package ca.zalbezo.emailforms

import android.content.Intent
import android.os.Looper
import androidx.appcompat.view.menu.MenuBuilder
import ca.zalbezo.email_forms.new_lead_form.constants.PriceDropSaveSearchType
import ca.zalbezo.emailforms.ui.fragment.EmailFormLeadFragment
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.shown
import ca.zalbezo.userapp.emailform.EmailFormConfig
import ca.zalbezo.userapp.emailform.EmailFormLeadActivity
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.constants.UserAppConstants.EmailTopic
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseRemoteConfigHelper
import ca.zalbezo.userapp.legacy.ui.phone.PlaceAdWebViewActivity
import ca.zalbezo.userapp.model.vehicle.Permissions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.widget.TextView
import ca.zalbezo.email_forms.R

@RunWith(RobolectricTestRunner::class)
class EmailFormLeadTest {
    /**
     * Started at construction, so each test gets its own server on the default port.
     */
    private val server: MockWebServer = BackendServer.start(BackendServer.DEFAULT_PORT)
    /**
     * Lead posts gathered by idle in the order they arrived.
     */
    private val leads = mutableListOf<RecordedRequest>()

    @After
    fun stop() = server.shutdown()

    /** The form as AppHelper opens it from a dealer's vehicle, on the make-an-offer topic. */
    private fun openForm(foreignId: String = "901001", ico: Boolean = false): EmailFormLeadFragment {
        ATLog.sIsCrashlyticsEnabled = false
        // The ad is a dealer's 2021 Toyota Corolla with sourceID 1, and its ICO visibility
        // permission comes from the ico argument.
        val vehicle = ATVehicle().apply { foreignID = foreignId; sourceID = 1; setYear("2021"); setMake("Toyota"); setModel("Corolla")
            permissions = Permissions().apply { setIsIcoVisible(ico) } }
        // The make-offer topic opens the form on its third tab, as the first test checks.
        val config = EmailFormConfig(vehicle, SearchParameters(), null, EmailTopic.Inquiry_Android_MakeOffer.id(), PriceDropSaveSearchType.PD_OFF_SS_OFF)
        val intent = Intent().putExtra("EmailFormValues", config)
        val activity = Robolectric.buildActivity(EmailFormLeadActivity::class.java, intent).setup().get()
        idle()
        // single fails the test unless the activity holds exactly one fragment.
        return activity.supportFragmentManager.fragments.single() as EmailFormLeadFragment
    }

    /**
     * Runs at least one step even when until already holds, and stops when it holds or after 5
     * seconds, without failing on timeout.
     */
    private fun idle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Each takeRequest waits up to 10 ms; a null or a request outside /api/email/ ends
            // this step's draining, and that request is dropped, while later ones are picked up in
            // the next step.
            while (true) leads += server.takeRequest(10, java.util.concurrent.TimeUnit.MILLISECONDS)?.takeIf { it.path!!.startsWith("/api/email/") } ?: break
        } while (!until() && System.currentTimeMillis() < end)
    }

    private fun EmailFormLeadFragment.send() {
        // The first item of the toolbar menu is the send action, performed as a tap would.
        val menu = binding.emailFormToolbar.menu as MenuBuilder
        menu.performItemAction(menu.getItem(0), 0)
    }

    @Test
    fun testDriveTabSendsTheLeadWithTheTradeIn() {
        val form = openForm()
        with(form.binding) {
            assertEquals(listOf("General Inquiry", "Test Drive", "Make Offer"),
                (0 until emailFormTabs.tabCount).map { emailFormTabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(ca.zalbezo.ui.R.id.indicator_text)!!.text.toString() })
            assertEquals(2, emailFormTabs.selectedTabPosition)
            // Choosing Test Drive changes the topic the lead is sent with.
            emailFormTabs.getTabAt(1)!!.select()
            idle()
            emailFormNameEditText.setText("Jane Doe")
            emailFormEmailEditText.setText("jane@example.com")
            emailFormDateTimeEditText.setText("Saturday 10am")
            emailFormTradeInSwitch.isChecked = true
            emailFormTradeInEditText.setText("2015 Honda Civic")
        }
        // Lets the field changes settle before sending.
        idle()
        form.send()
        idle { ShadowDialog.getLatestDialog() != null } // its dialog: the send is over before the next test

        val lead = JSONObject(leads.single().body.readUtf8()).getJSONObject("LeadInfo")
        // A general lead goes to the ad lead endpoint, unlike a booking.
        assertEquals("/api/email/ad/lead", leads.single().path)
        assertEquals("901001", lead.getString("ForeignID"))
        // The topic follows the selected tab, not the one the form opened on.
        assertEquals(EmailTopic.Inquiry_Android_TestDrive.id(), lead.getInt("TopicID"))
        val params = lead.getJSONObject("Parameters").getJSONObject("Collection")
        // The date and time go under lstd and the trade-in text under ltin.
        assertEquals("Saturday 10am", params.getString("lstd"))
        assertEquals("2015 Honda Civic", params.getString("ltin"))
    }

    @Test
    fun theOfferTabRefusesBadFieldsThenSendsTheOffer() {
        val form = openForm()
        with(form.binding) {
            emailFormNameEditText.setText("")
            emailFormEmailEditText.setText("not-an-email")
            emailFormOfferEditText.setText("18000")
        }
        form.send()
        idle()

        // No lead is posted while any field is invalid.
        assertEquals(emptyList<RecordedRequest>(), leads)
        assertEquals(form.getString(ca.zalbezo.ui.R.string.lead_form_required_error_message), form.binding.emailFormName.error)
        assertEquals(form.getString(ca.zalbezo.ui.R.string.ui_input_email_invalid), form.binding.emailFormEmail.error)
        // Only the bad fields are marked; the valid offer has no error.
        assertNull(form.binding.emailFormOffer.error)

        form.binding.emailFormNameEditText.setText("Jane Doe")
        form.binding.emailFormEmailEditText.setText("jane@example.com")
        idle()
        form.send()
        idle { ShadowDialog.getLatestDialog() != null } // its dialog: the send is over before the next test
        val lead = JSONObject(leads.single().body.readUtf8()).getJSONObject("LeadInfo")
        assertEquals(EmailTopic.Inquiry_Android_MakeOffer.id(), lead.getInt("TopicID"))
        assertEquals("18000", lead.getJSONObject("Parameters").getJSONObject("Collection").getString("loffr"))
    }

    /**
     * Selects the tab, fills name, email and date, sends, then waits until the result AlertDialog
     * appears.
     */
    private fun EmailFormLeadFragment.fillAndSend(tab: Int) {
        binding.emailFormTabs.getTabAt(tab)!!.select()
        idle()
        binding.emailFormNameEditText.setText("Jane Doe")
        binding.emailFormEmailEditText.setText("jane@example.com")
        binding.emailFormDateTimeEditText.setText("Monday 9am")
        idle()
        send()
        idle { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
    }

    /**
     * Reads the title and message of the latest dialog; the cast fails if that dialog is not an
     * AlertDialog.
     */
    private fun dialogTexts() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).let { d ->
        listOf(d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString(), d.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** A dealer that books appointments (901002's DealerAppointment up-sell): the details page's book-appointment badge
     *  opens the form, whose booking tab sends to the appointment endpoint, and the sent lead is confirmed. The badges
     *  also need the remote EnableContactless flag, which the datafile turns on. */
    @Test
    fun theDetailsPagesBookingBadgeBooksTheAppointmentAndConfirmsIt() {
        val page = openDetailsPage("recent brakes")
        page.shown(ca.zalbezo.userapp.R.id.txt_book_appointment)!!.performClick()
        // settle waits for the intent the badge started; Robolectric does not launch it, so the
        // form activity is built from it here.
        val activity = Robolectric.buildActivity(EmailFormLeadActivity::class.java, settle { shadowOf(page.requireActivity()).nextStartedActivity }!!).setup().get()
        idle()
        val form = activity.supportFragmentManager.fragments.single() as EmailFormLeadFragment
        // For a dealer that books appointments, the second tab carries the book-appointment title.
        assertEquals(form.getString(ca.zalbezo.email_forms.R.string.book_appointment_tab_text),
            form.binding.emailFormTabs.getTabAt(1)!!.customView!!.findViewById<TextView>(ca.zalbezo.ui.R.id.indicator_text)!!.text.toString())
        form.fillAndSend(1)

        // A booking goes to the appointment endpoint, with the date and time under lsba rather
        // than lstd.
        assertEquals("/api/email/ad/bookappt", leads.single().path)
        val lead = JSONObject(leads.single().body.readUtf8()).getJSONObject("LeadInfo")
        assertEquals("901002", lead.getString("ForeignID"))
        assertEquals("Monday 9am", lead.getJSONObject("Parameters").getJSONObject("Collection").getString("lsba"))
        // Success shows the submission-successful title with the sent message.
        assertEquals(listOf(form.getString(R.string.submission_successful), form.getString(R.string.email_form_sent_message)), dialogTexts())
    }

    /** The backend refuses a lead for an ad it does not have: the form shows the failure with the server's message. */
    @Test
    fun aRefusedLeadShowsItsError() {
        // The stub backend refuses this id, so the form takes its failure path.
        val form = openForm(foreignId = "NO-SUCH-AD")
        form.fillAndSend(1)
        // The failure dialog shows the unsuccessful title with the server's own message as its
        // text.
        assertEquals(listOf(form.getString(R.string.unsuccessful_submission), "Ad not found"), dialogTexts())
    }

    /** A dealer offering the instant cash offer (its ad's permission and the app's remote flag): a trade-in offers
     *  the ICO, whose button opens the ICO web view for the vehicle. */
    @Test
    fun aTradeInOffersTheInstantCashOffer() {
        // The remote config as the app reads it once Firebase has started (it is not started under Robolectric).
        val field = FirebaseRemoteConfigHelper::class.java.getDeclaredField("remoteConfig").apply { isAccessible = true }
        // With this default set and the helper's field pointing at this instance, the form reads
        // the IcoGuarenteedTrade flag as on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("IcoGuarenteedTrade" to true))
        // A null receiver sets the static field through reflection.
        field.set(null, FirebaseRemoteConfig.getInstance())
        try {
            // ico = true grants the ad's ICO permission, the other condition besides the remote
            // flag.
            val form = openForm(ico = true)
            form.binding.emailFormTradeInSwitch.isChecked = true
            form.binding.emailFormTradeInEditText.setText("2015 Honda Civic")
            idle()
            // The ICO button is visible once trade-in is switched on and has text.
            assertEquals(android.view.View.VISIBLE, form.binding.getIcoBtn.visibility)
            form.binding.getIcoBtn.performClick()
            val ico = shadowOf(form.requireActivity()).nextStartedActivity
            assertEquals(PlaceAdWebViewActivity::class.java.name, ico.component!!.className)
            // The vehicle travels as the serializable extra_vehicle, carrying the same foreign id.
            assertEquals("901001", (ico.getSerializableExtra("extra_vehicle") as ATVehicle).foreignID)
        } finally {
            // Resets the flag and clears the helper's field in finally, so later tests see the
            // flag off and no installed instance.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("IcoGuarenteedTrade" to false))
            field.set(null, null)
        }
    }
}
