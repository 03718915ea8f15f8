/*
 * Exercises the RequestCarfaxActivity and ViewCarfaxActivity lead forms and a details page's
 * report link, against a stub backend that each test instance starts and tearDown shuts down. A
 * form is reached in one of two ways: from a details page's report link, or by calling the
 * activity's newInstance from a bare caller and building the intent it started for a result. send
 * fills the name and email, turns the alert switch off and submits, then polls the main looper
 * until a condition the caller gives holds. assertLead then drains the requests the backend
 * recorded to find the lead and check what it carries.
 */
package ca.zalbezo.userapp.legacy.ui.phone.carfax

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.webkit.WebView
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.shown
import ca.zalbezo.testing.views
import ca.zalbezo.userapp.legacy.ui.phone.WebViewActivity
import ca.zalbezo.ui.views.PriceDropAlertView
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.navigation.VehicleDetailsParams
import ca.zalbezo.utils.ATLog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.google.android.material.textfield.TextInputLayout

/** A vehicle's details open the Carfax forms and report; their leads reach the backend. */
@RunWith(RobolectricTestRunner::class)
class RequestCarfaxActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own server on the default
     * port. tearDown must shut it down, or the next test cannot bind the same port.
     */
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun tearDown() = server.shutdown()

    /** The details page of a vehicle whose report is to be requested (901003, CarProof mode RequestLead) opens the request
     *  form from its report link; a bad email is refused there with its message and nothing is sent; then the request
     *  reaches the backend and the form closes with its result. */
    @Test
    fun theDetailsPagesRequestFormRefusesABadEmailThenSendsTheRequest() {
        ATLog.sIsCrashlyticsEnabled = false
        val page = openDetailsPage("full warranty")
        page.shown(R.id.txt_vdp_carfax_report)!!.performClick()
        val form = Robolectric.buildActivity(RequestCarfaxActivity::class.java, settle { shadowOf(page.requireActivity()).nextStartedActivity }!!).setup().get()
        form.findViewById<PriceDropAlertView>(R.id.alertView)!!.switchPriceAlertView.setSwitchOn(false)
        val email = form.findViewById<View>(R.id.rlEmailAddress)!!
        // The email has nothing after the at sign, which the form must reject.
        email.findViewById<EditText>(R.id.form_input_field_value)!!.setText("jane@")
        form.findViewById<View>(R.id.submit_btn)!!.performClick()
        // Runs the posted work so the field error and the toast are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(form.getString(R.string.error_email), email.findViewById<TextInputLayout>(R.id.form_input_field_value_wrapper)!!.error.toString())
        // The toast's format string takes the field's name and an empty second argument.
        assertEquals(form.getString(R.string.error_invalid_format, form.getString(ca.zalbezo.ui.R.string.email), ""), ShadowToast.getTextOfLatestToast())
        assertTrue(form.findViewById<View>(R.id.submit_btn)!!.isEnabled) // not sending
        // With a zero timeout, takeRequest returns null once no recorded request is left, which
        // ends the sequence. A null result means no email endpoint was called.
        assertEquals(null, generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.firstOrNull { it.path!!.startsWith("/api/email/") })

        // After a valid retry the form finishes, and that ends the polling.
        send(form, R.id.rlUserName, R.id.rlEmailAddress) { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertLead(server, "requestcarfaxreport", "901003")
    }

    /** The details page of a vehicle with a report to view (901001, CarProof mode ViewReport) opens the report, at its
     *  URL on this machine, in the web view. */
    @Test
    fun theDetailsPagesReportLinkOpensTheReportInTheWebView() {
        val page = openDetailsPage("winter tires")
        page.shown(R.id.txt_vdp_carfax_report)!!.performClick()
        val web = Robolectric.buildActivity(WebViewActivity::class.java, settle { shadowOf(page.requireActivity()).nextStartedActivity }!!).setup().get()
        val view = settle { views(web.window.decorView).filterIsInstance<WebView>().firstOrNull() }!!
        // The web view loads the report from the backend stub on this machine, keyed by the
        // vehicle's VIN.
        assertEquals("http://localhost:8989/carproof/report?vin=2T1BURHE0MC000001", shadowOf(view).lastLoadedUrl)
    }

    /** Viewing the report of a vehicle asks for an email first: the lead is sent, then Done closes the form with its result. */
    @Test
    fun theViewReportLeadIsSentThenDoneClosesTheForm() {
        ATLog.sIsCrashlyticsEnabled = false
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // newInstance starts the form for a result from the caller. The intent it queued is then
        // used to build the form.
        ViewCarfaxActivity.newInstance(caller, VehicleDetailsParams.fromDefault(vehicle, AdLocationHelper.AdLocation.LANDING_PAGE))
        val form = Robolectric.buildActivity(ViewCarfaxActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
        // This form shows its sent container on success instead of finishing; pressing Done
        // afterwards is what closes it.
        send(form, R.id.name, R.id.email_address) { form.findViewById<View>(R.id.sent_container)!!.visibility == View.VISIBLE }
        assertLead(server, "viewcarfaxreport", "901001")
        form.findViewById<View>(R.id.submit_btn)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertTrue(form.isFinishing)
    }

    /** The backend refuses the request (it has no such ad): the form shows the server's message and lets the user retry. */
    @Test
    fun aRefusedRequestShowsItsErrorAndTheFormStaysOpen() {
        ATLog.sIsCrashlyticsEnabled = false
        // apply changes this instance's vehicle to an id the backend holds no ad for. No other
        // test sees the change, because each test has its own instance.
        val form = requestForm(vehicle.apply { foreignID = "NO-SUCH-AD" })
        send(form, R.id.rlUserName, R.id.rlEmailAddress) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Ad not found", ShadowToast.getTextOfLatestToast())
        assertTrue(form.findViewById<View>(R.id.submit_btn)!!.isEnabled && !form.isFinishing)
    }

    /**
     * The test vehicle is ad 901001 of source 1. Each test instance builds its own copy.
     */
    private val vehicle = ATVehicle().apply { foreignID = "901001"; sourceID = 1; setYear("2021"); setMake("Toyota"); setModel("Corolla") }

    /** The request form as the details screen opens it, for a result, for a vehicle the backend may not hold. */
    private fun requestForm(vehicle: ATVehicle): RequestCarfaxActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RequestCarfaxActivity.newInstance(caller, VehicleDetailsParams.fromDefault(vehicle, AdLocationHelper.AdLocation.LANDING_PAGE))
        return Robolectric.buildActivity(RequestCarfaxActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
    }

    /**
     * Turns the alert switch off and fills both fields before submitting. It then polls every 20
     * ms for up to 10 seconds; on timeout it returns quietly and leaves the failure to the
     * caller's assertions.
     */
    private fun send(form: Activity, name: Int, email: Int, done: () -> Boolean) {
        form.findViewById<PriceDropAlertView>(R.id.alertView)!!.switchPriceAlertView.setSwitchOn(false)
        form.findViewById<View>(name)!!.findViewById<EditText>(R.id.form_input_field_value)!!.setText("Jane Doe")
        form.findViewById<View>(email)!!.findViewById<EditText>(R.id.form_input_field_value)!!.setText("jane@example.com")
        form.findViewById<View>(R.id.submit_btn)!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /**
     * Reads the recorded requests in order, skipping the others, until it reaches the one sent to
     * the endpoint; first throws if none matches. The LeadInfo object, as text, must contain the
     * ad id and the submitted email, and the lead itself is used as the failure message.
     */
    private fun assertLead(server: okhttp3.mockwebserver.MockWebServer, endpoint: String, foreignId: String) {
        val sent = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.path == "/api/email/ad/$endpoint" }
        val lead = JSONObject(sent.body.readUtf8()).getJSONObject("LeadInfo").toString()
        assertTrue(lead, lead.contains(foreignId) && lead.contains("jane@example.com"))
    }
}
