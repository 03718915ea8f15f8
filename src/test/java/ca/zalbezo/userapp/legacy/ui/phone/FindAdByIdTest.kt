package ca.zalbezo.userapp.legacy.ui.phone

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import ca.zalbezo.android.ATApp
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.userapp.legacy.ui.dialog.build_config.BuildConfigDialogFragment
import ca.zalbezo.utils.AndroidUtils
import org.robolectric.shadows.ShadowDialog
import ca.zalbezo.stubs.backend.BackendServer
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
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun stop() = server.shutdown()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    @Test
    fun theDebugDialogsFindAsksForTheTypedAd() {
        RemoteConfigCore.remoteConfig.setup(RemoteConfig.SetupOptions(ATApp.getApp(), false) { AndroidUtils.localeType })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BuildConfigDialogFragment.newInstance().show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.findAdById)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val all = nodes(root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        val foreignIdField = all.filter { it.config.contains(SemanticsActions.SetText) }[1]
        foreignIdField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ZB1001"))
        all.first { n -> n.config.contains(SemanticsActions.OnClick) &&
            nodes(n).any { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == "Find Ad" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val seen = mutableListOf<String>()
        var body: JSONObject? = null
        val end = System.currentTimeMillis() + 10_000
        while (body == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val request = server.takeRequest(50, TimeUnit.MILLISECONDS) ?: continue
            val text = request.body.clone().readUtf8().also { seen += "${request.method} ${request.path} $it" }
            if (request.path == "/api/ad/detail" && text.isNotEmpty()) body = JSONObject(text)
        }
        assertNotNull(seen.toString(), body)
        assertEquals("ZB1001", body!!.getString("ForeignId"))
        assertEquals(5, body.getInt("SourceId"))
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
