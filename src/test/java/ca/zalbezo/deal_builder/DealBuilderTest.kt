/*
 * Tests the deal builder widget end to end through the stub backend, and that the dialog helper
 * builds nothing without a complete vehicle id. The first test opens a details page, clicks the
 * widget's button through its Compose semantics and reads the URL of the web dialog it opens. The
 * backend is shut down in finally, so a failing assertion does not leave the default port bound
 * for the next test.
 */
package ca.zalbezo.deal_builder

import ca.zalbezo.testing.webDialogUrl
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.composeClickable
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.scrolledTo
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DealBuilderTest {

    /** The details page of a vehicle sold online (901003: its DigitalRetail up-sell names the deal page at this machine)
     *  shows the deal builder widget, whose button opens the deal page for the vehicle and its dealer in a web view.
     *  The widget also needs the remote DealBuilderFeature flag, which the datafile turns on. */
    @Test
    fun theDetailsPagesDealBuilderOpensTheDealPageForTheVehicleAndDealer() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val page = openDetailsPage("full warranty")
            val label = page.getString(R.string.payment_calculator_cta_text)
            // scrolledTo scrolls until the clickable labelled with the calculator call-to-action
            // text is found, and invoking its OnClick action runs what a tap would; the !! fails
            // the test if no such node appears.
            page.scrolledTo { composeClickable(page.requireView(), label) }!!.config[SemanticsActions.OnClick].action!!.invoke()
            val url = webDialogUrl(page.childFragmentManager)
            assertTrue(url, url.startsWith("http://localhost:8989/deal-builder?"))
            // Only the presence of each parameter is checked, so their order in the query string
            // does not matter.
            for (param in listOf("adid=1-901003", "dealerId=200", "utm_source=android-webview")) {
                assertTrue(url, url.contains(param))
            }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun noDialogWithoutAFullVehicleId() {
        // A CompositeId whose second part is null gives a null dialog rather than one with a
        // partial id.
        assertNull(DealBuilderWebViewHelper.getDealBuilderWebViewDialog("http://x", "ga", null, CompositeId("901001", null)))
    }
}
