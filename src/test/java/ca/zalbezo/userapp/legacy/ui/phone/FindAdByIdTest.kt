package ca.zalbezo.userapp.legacy.ui.phone

import android.os.Looper
import android.widget.EditText
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.dialog.findadbyid.FindAdByIdViewModelDefault
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Find an ad by its source and foreign id: the lookup asks the ad-detail endpoint for that ad
 * (ResultsTest follows such a fetch on to the transparency page).
 */
@RunWith(RobolectricTestRunner::class)
class FindAdByIdTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun stop() = server.shutdown()

    @Test
    fun findAsksForTheTypedAd() {
        val activity = Robolectric.buildActivity(FindAdById::class.java).setup().get()
        activity.findViewById<EditText>(R.id.debug_src_id)!!.setText("1")
        activity.findViewById<EditText>(R.id.debug_foreign_id)!!.setText("ZB1001")
        activity.findViewById<android.view.View>(R.id.debug_ad_find_by_id_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/api/ad/detail", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("ZB1001", body.getString("ForeignId"))
        assertEquals(1, body.getInt("SourceId"))
    }

    @Test
    fun theDialogRefusesABlankIdUntilItIsFilled() {
        val viewModel = FindAdByIdViewModelDefault()
        viewModel.onResetClicked()
        assertEquals("5", viewModel.uiStateFlow.value.sourceID)
        assertFalse(viewModel.areIDsValid())
        viewModel.onEditForeignID("ZB1001")
        assertTrue(viewModel.areIDsValid())
        viewModel.onEditSourceID(" ")
        assertFalse(viewModel.areIDsValid())
    }
}
