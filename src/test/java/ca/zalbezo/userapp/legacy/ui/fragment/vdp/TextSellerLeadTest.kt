package ca.zalbezo.userapp.legacy.ui.fragment.vdp

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import ca.zalbezo.userapp.legacy.ui.phone.vdp.TextSellerLeadActivity
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TextSellerLeadTest {

    private fun sent(fragment: TextSellerLeadFragment, name: String, phone: String): AlertDialog? {
        fragment.requireView().findViewById<android.widget.EditText>(R.id.input_name)!!.setText(name)
        fragment.requireView().findViewById<android.widget.EditText>(R.id.input_phone)!!.setText(phone)
        fragment.requireView().findViewById<android.widget.EditText>(R.id.input_message)!!.setText("Is it still available?")
        fragment.sendTextSellerLead()
        repeat(100) {
            if (!fragment.isSendingTextLead) return ShadowDialog.getLatestDialog() as AlertDialog?
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return null
    }

    @Test
    fun aTextLeadIsSentToTheSellerAndTheFormRefusesABadPhone() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val vehicle = ATVehicle().apply { foreignID = "901001"; sourceID = 1 }
            val activity = Robolectric.buildActivity(TextSellerLeadActivity::class.java,
                android.content.Intent().putExtra("extra_vehicle", vehicle)).setup().get()
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_placeholder) as TextSellerLeadFragment

            assertEquals(null, sent(fragment, "Ana", "555-12"))
            assertEquals(activity.getString(R.string.error_phone_number),
                fragment.requireView().findViewById<android.widget.EditText>(R.id.input_phone)!!.error.toString())

            val dialog = sent(fragment, "Ana", "(416) 555-1234")!!
            assertEquals(activity.getString(R.string.text_seller_lead_thank_you_body),
                dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            assertTrue(fragment.userFeedbackEvent != null)
            val body = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
                .first { it.path == "/api/email/ad/lead" }.body.readUtf8()
            assertTrue(body, body.contains("\"TopicID\":4929") && body.contains("(416) 555-1234"))
        } finally {
            server.shutdown()
        }
    }
}
