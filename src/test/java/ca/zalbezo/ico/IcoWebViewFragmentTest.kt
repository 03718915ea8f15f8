package ca.zalbezo.ico

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.ico.model.IcoVehicleArgumentData
import ca.zalbezo.ico.utils.IcoWebViewHelper
import ca.zalbezo.ico.utils.getBuildPrice
import ca.zalbezo.ico.view.IcoWebViewFragment
import ca.zalbezo.ico.view_model.IcoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IcoWebViewFragmentTest {

    @Test
    fun tradeInOfferPageGetsTheVehicleAndItsOfferIsKeptUntilThePageCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = IcoWebViewFragment.newInstance(
            IcoVehicleArgumentData(true, "ad-7", "M5V 2T6", "dealer-9", null, "https://ico.example/offer", null)
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = fragment.requireView().findViewById<WebView>(ca.zalbezo.ui.R.id.webview)!!

        val url = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("ico.example", url.host)
        assertEquals("TradeIn", url.getQueryParameter("funnel"))
        assertEquals("M5V 2T6", url.getQueryParameter("postalCode"))
        assertEquals("ad-7", url.getQueryParameter("adId"))
        assertEquals("dealer-9", url.getQueryParameter("dealerForeignId"))

        val page = shadowOf(webView).getJavascriptInterface("AndroidIcoWebInterface") as IcoViewModel
        page.onIcoComplete(
            """{"dealerForeignId":"dealer-9","RangeLow":12000,"RangeHigh":15000,"photoUrl":"p","year":2020,""" +
                """"make":"Honda","model":"Civic","price":null,"expiryDate":"2030-01-01T00:00:00Z"}"""
        )
        shadowOf(Looper.getMainLooper()).idle()
        val offer = IcoWebViewHelper.getIcoOffer(activity, "dealer-9", null)
        assertEquals("$12,000-$15,000", offer.getBuildPrice())
        assertNull(IcoWebViewHelper.getIcoOffer(activity, "other", null))

        page.onIcoModalClose("{}")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
