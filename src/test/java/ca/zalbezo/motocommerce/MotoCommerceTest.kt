/*
 * Opens the how-it-works education from the details screen's buy-online widget, and checks that
 * its get-started button closes it and opens a full-screen web view with the widget's URL and
 * tracking query.
 */
package ca.zalbezo.motocommerce

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.motocommerce.education.MotoCommerceEducationFragment
import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog
import ca.zalbezo.utils.ATLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class MotoCommerceTest {

    @Test
    fun howItWorksOpensTheEducationWhoseGetStartedOpensTheBuyOnlineWebView() {
        // ATLog's Crashlytics switch is turned off before the widget runs.
        ATLog.sIsCrashlyticsEnabled = false
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        // The URL, the GA client id and the ad id are given, and the dealer id is null.
        val section = VdpMotoCommerceWidgetSection(
            ca.zalbezo.userapp.vdp.VdpViewType.MOTO_COMMERCE, 1, fm, "https://buy.example/deal", null, null, gaClientId = "GA1", adId = "1_901001", dealerId = null
        )
        val holder = section.createViewHolder(FrameLayout(activity)) as VdpMotoCommerceWidgetSection.VdpMotoCommerceWidgetSectionViewHolder
        // Each click is followed by an idle, so the fragment transactions are done before the
        // lookups.
        holder.tvHowItWorks.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val education = fm.findFragmentByTag(MotoCommerceEducationFragment.TAG) as MotoCommerceEducationFragment
        education.requireView().findViewById<android.view.View>(R.id.btn_motocommerce_get_started)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Get-started removes the education fragment before it shows the web view.
        assertNull(fm.findFragmentByTag(MotoCommerceEducationFragment.TAG))
        val webView = fm.findFragmentByTag("FullscreenWebViewDialog") as FullscreenWebViewDialog
        // The URL is passed through unchanged under "key_url".
        assertEquals("https://buy.example/deal", webView.requireArguments().getString("key_url"))
        // A missing dealer id leaves its key out of the query.
        @Suppress("UNCHECKED_CAST")
        assertEquals(
            mapOf("utm_source" to "android-webview", "cid_ga" to "GA1", "at_ad_id" to "1_901001"),
            webView.requireArguments().getSerializable("key_query_params") as Map<String, String>
        )
    }
}
