/*
 * Covers the find-ad-by-id dialog in two ways. The first test opens it from the build-config
 * dialog, types a foreign id into its second text field through Compose semantics and presses Find
 * Ad. It then scans the requests the stub received for the ad-detail body. The second test drives
 * the view model alone to check when its ids count as valid.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import ca.zalbezo.android.ATApp
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.userapp.legacy.ui.dialog.build_config.BuildConfigDialogFragment
import ca.zalbezo.utils.AndroidUtils
import org.robolectric.shadows.ShadowDialog
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.clickCompose
import ca.zalbezo.testing.composeNodes
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.dialog.findadbyid.FindAdByIdViewModelDefault
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Find an ad by its source and foreign id, from the build-config dialog (the my-garage debug menu):
 * the lookup asks the ad-detail endpoint for that ad (ResultsTest follows such a fetch on to the
 * transparency page).
 */
@RunWith(RobolectricTestRunner::class)
class FindAdByIdTest {
    /**
     * The stub starts with each test instance on the default port and is shut down after each
     * test.
     */
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun stop() = server.shutdown()

    @Test
    fun theDebugDialogsFindAsksForTheTypedAd() {
        // Remote config is set up before the build-config dialog is shown.
        RemoteConfigCore.remoteConfig.setup(RemoteConfig.SetupOptions(ATApp.getApp(), false) { AndroidUtils.localeType })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BuildConfigDialogFragment.newInstance().show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // The find button opens a second dialog, and idling lets it appear so that getLatestDialog
        // returns it rather than the build-config dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.findAdById)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Of the nodes that accept text, the second is taken as the foreign id field; the one
        // before it is left unchanged, and the request later shows source id 5.
        val foreignIdField = composeNodes(dialog).filter { it.config.contains(SemanticsActions.SetText) }[1]
        foreignIdField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("901001"))
        clickCompose(dialog, "Find Ad")
        shadowOf(Looper.getMainLooper()).idle()

        val seen = mutableListOf<String>()
        var body: JSONObject? = null
        val end = System.currentTimeMillis() + 10_000
        // Reads recorded requests for up to ten seconds, idling the looper each round; takeRequest
        // waits 50 ms, and a null result skips to the next round.
        while (body == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val request = server.takeRequest(50, TimeUnit.MILLISECONDS) ?: continue
            // The body is cloned before reading so the recorded buffer stays intact, and every
            // request is kept in seen for the failure message.
            val text = request.body.clone().readUtf8().also { seen += "${request.method} ${request.path} $it" }
            // Requests to other paths, and empty bodies on this path, are passed over.
            if (request.path == "/api/ad/detail" && text.isNotEmpty()) body = JSONObject(text)
        }
        assertNotNull(seen.toString(), body)
        assertEquals("901001", body!!.getString("ForeignId"))
        assertEquals(5, body.getInt("SourceId"))
    }

    @Test
    fun theDialogRefusesABlankIdUntilItIsFilled() {
        val viewModel = FindAdByIdViewModelDefault()
        // After a reset the source id is 5 but the ids are invalid. Filling the foreign id makes
        // them valid, and a source id of only a space makes them invalid again.
        viewModel.onResetClicked()
        assertEquals("5", viewModel.uiStateFlow.value.sourceID)
        assertFalse(viewModel.areIDsValid())
        viewModel.onEditForeignID("901001")
        assertTrue(viewModel.areIDsValid())
        viewModel.onEditSourceID(" ")
        assertFalse(viewModel.areIDsValid())
    }
}
