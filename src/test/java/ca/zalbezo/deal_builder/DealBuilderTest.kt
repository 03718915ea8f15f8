package ca.zalbezo.deal_builder

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DealBuilderTest {
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun dealBuilderDialogOpensTheDealPageForTheVehicleAndDealer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = DealBuilderWebViewHelper.getDealBuilderWebViewDialog(
            "http://127.0.0.1:8989/deal-builder", "ga-7", CompositeId("D100", 1), CompositeId("901001", 1), "warranty"
        )!!
        dialog.show(activity.supportFragmentManager, "deal")
        shadowOf(Looper.getMainLooper()).idle()

        val url = shadowOf(dialog.dialog!!.window!!.decorView.webView()!!).lastLoadedUrl
        for (param in listOf("adid=1-901001", "dealerId=D100", "activeUpsells=warranty", "cid_ga=ga-7", "_ga=ga-7")) {
            assertTrue(url, url.contains(param))
        }
    }

    @Test
    fun noDialogWithoutAFullVehicleId() {
        assertNull(DealBuilderWebViewHelper.getDealBuilderWebViewDialog("http://x", "ga", null, CompositeId("901001", null)))
    }
}
