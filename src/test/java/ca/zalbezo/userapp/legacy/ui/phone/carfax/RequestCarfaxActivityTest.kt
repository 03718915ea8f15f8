package ca.zalbezo.userapp.legacy.ui.phone.carfax

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.ui.views.PriceDropAlertView
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.navigation.VehicleDetailsParams
import ca.zalbezo.utils.ATLog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A vehicle's details open the Carfax request form (as the details' event processor does); the request reaches the seller. */
@RunWith(RobolectricTestRunner::class)
class RequestCarfaxActivityTest {

    @Test
    fun theRequestIsSentAndTheFormClosesWithItsResult() {
        ATLog.sIsCrashlyticsEnabled = false
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            val vehicle = ATVehicle().apply { foreignID = "ZB1001"; sourceID = 1; setYear("2021"); setMake("Toyota"); setModel("Corolla") }
            RequestCarfaxActivity.newInstance(caller, VehicleDetailsParams.fromDefault(vehicle, AdLocationHelper.AdLocation.LANDING_PAGE))
            val form = Robolectric.buildActivity(RequestCarfaxActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
            form.findViewById<PriceDropAlertView>(R.id.alertView)!!.switchPriceAlertView.setSwitchOn(false)
            form.findViewById<View>(R.id.rlUserName)!!.findViewById<EditText>(R.id.form_input_field_value)!!.setText("Jane Doe")
            form.findViewById<View>(R.id.rlEmailAddress)!!.findViewById<EditText>(R.id.form_input_field_value)!!.setText("jane@example.com")
            form.findViewById<View>(R.id.submit_btn)!!.performClick()

            val end = System.currentTimeMillis() + 10_000
            while (!form.isFinishing && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
            val sent = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
                .first { it.path == "/api/email/ad/requestcarfaxreport" }
            val lead = JSONObject(sent.body.readUtf8()).getJSONObject("LeadInfo")
            assertTrue(lead.toString(), lead.toString().contains("ZB1001") && lead.toString().contains("jane@example.com"))
        } finally {
            server.shutdown()
        }
    }
}
