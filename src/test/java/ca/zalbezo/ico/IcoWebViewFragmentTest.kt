/*
 * Opens the trade-in offer page for a vehicle and checks that its URL carries the vehicle's and
 * dealer's details. The page's script calls are made directly on the registered JavaScript
 * interface: completing stores the offer keyed by the dealer's foreign id, and closing finishes
 * the activity. The second test stores the same offer and checks that the details screen's
 * trade-in widget shows it for a vehicle of that dealer.
 */
package ca.zalbezo.ico

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.app.Activity
import android.widget.FrameLayout
import ca.zalbezo.testing.visibleTexts
import ca.zalbezo.userapp.vdp.sectiondata.VdpIcoWidgetSection
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.modules.build_config.Config
import ca.zalbezo.userapp.legacy.ui.phone.PlaceAdWebViewActivity
import ca.zalbezo.userapp.model.dealer.Dealer
import ca.zalbezo.userapp.model.vehicle.ATVehicle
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

    /** The offer the offer page hands back for dealer-9. */
    private val offerJson = """{"dealerForeignId":"dealer-9","RangeLow":12000,"RangeHigh":15000,"photoUrl":"p","year":2020,""" +
        """"make":"Honda","model":"Civic","price":null,"expiryDate":"2030-01-01T00:00:00Z"}"""

    @Test
    fun tradeInOfferPageGetsTheVehicleAndItsOfferIsKeptUntilThePageCloses() {
        // A vehicle's page opens the offer as the details' event processor does.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The postal code and the dealer's foreign id set here come back as the URL's postalCode
        // and dealerForeignId parameters.
        val vehicle = ATVehicle().apply { foreignID = "901001"; sourceID = 1; dealerInfo = Dealer(postalCode = "M5V 2T6", foreignId = "dealer-9") }
        AppHelper.startIcoWebViewActivity(caller, vehicle, null)
        // The page's activity is built from the intent that startIcoWebViewActivity started on the
        // caller.
        val activity = Robolectric.buildActivity(PlaceAdWebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as IcoWebViewFragment
        val webView = fragment.requireView().findViewById<WebView>(ca.zalbezo.ui.R.id.webview)!!

        val url = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals(Uri.parse(Config.WebViews.icoUrl).host, url.host)
        assertEquals("TradeIn", url.getQueryParameter("funnel"))
        assertEquals("M5V 2T6", url.getQueryParameter("postalCode"))
        // adId is compared with the vehicle's own value, so the URL takes it from the vehicle as
        // is.
        assertEquals(vehicle.adId, url.getQueryParameter("adId"))
        assertEquals("dealer-9", url.getQueryParameter("dealerForeignId"))

        // The object registered under "AndroidIcoWebInterface" is the view model, so calling its
        // methods does what the page's script would.
        val page = shadowOf(webView).getJavascriptInterface("AndroidIcoWebInterface") as IcoViewModel
        page.onIcoComplete(offerJson)
        // The main looper is idled before the store is read, so the offer is saved by then.
        shadowOf(Looper.getMainLooper()).idle()
        val offer = IcoWebViewHelper.getIcoOffer(activity, "dealer-9", null)
        assertEquals("$12,000-$15,000", offer.getBuildPrice())
        // Offers are looked up by dealer id, so another dealer gets null.
        assertNull(IcoWebViewHelper.getIcoOffer(activity, "other", null))

        // Closing the page's modal finishes the hosting activity.
        page.onIcoModalClose("{}")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** An offer that the offer page's script stores shows on the trade-in widget of the details of a vehicle from the
     *  offer's dealer: its range, the vehicle it was made for and its expiry. */
    @Test
    fun theDetailsTradeInWidgetShowsTheStoredOffer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        IcoWebViewHelper.storeIcoOffer(activity, offerJson)
        // The vehicle needs only a dealer whose foreign id matches the stored offer.
        val section = VdpIcoWidgetSection(activity, ATVehicle().apply { dealerInfo = Dealer(foreignId = "dealer-9") }, null)
        val holder = section.createViewHolder(FrameLayout(activity))
        section.bindSectionHeaderViewHolder(holder, 0)
        // The widget's first three visible texts come in this order: range, the vehicle the offer
        // was made for, and the formatted expiry.
        assertEquals(listOf("$12,000-$15,000", "2020 Honda Civic", "Offer expires on January 01, 2030"), visibleTexts(holder.itemView).take(3))
    }
}
