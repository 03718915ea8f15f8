/*
 * Drives the vehicle details page's try-before-you-buy widget against the local backend server.
 * Two tests open the page for the ad with keywords "bed liner" and follow its buttons into the
 * started activity or web dialog. A third builds the widget section by hand for a reserved ad and
 * waits for its buttons to turn off. All three turn Crashlytics logging off first, and each test
 * gets its own server, shut down after it.
 */
package ca.zalbezo.try_before_you_buy

import ca.zalbezo.testing.webDialogUrl
import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.ads.idleUntil
import ca.zalbezo.ads.remoteConfigWith
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.interceptors.UserAgentInterceptor
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.SearchApi
import android.webkit.WebView
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.shown
import ca.zalbezo.testing.views
import ca.zalbezo.userapp.tbyb.TBYBWebViewWithChatActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import ca.zalbezo.userapp.vdp.VdpViewType
import ca.zalbezo.utils.ATLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class TbybWidgetTest {

    /**
     * JUnit builds a new instance for every test, so each test starts its own server on the
     * default port and tearDown frees that port for the next.
     */
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun tearDown() = server.shutdown()

    /** The details page of a vehicle sold online with a try-before-you-buy offer (901004: DigitalRetail and
     *  DROnlineSellerPlusTBYB up-sells) shows the offer: its try button opens the try-before-you-buy page for the ad at
     *  this machine, its buy-online button the deal page. The widget also needs the remote DigitalRetailEnabled flag,
     *  which the datafile turns on. */
    @Test
    fun theDetailsPagesTryBeforeYouBuyOpensItsPageAndBuyOnlineTheDealPage() {
        ATLog.sIsCrashlyticsEnabled = false
        val page = openDetailsPage("bed liner")
        page.shown(R.id.try_before_you_buy_btn)!!.performClick()
        // The click only starts an intent. settle waits until the page's activity has one, and !!
        // fails the test if none arrives. The intent is then used to build and set up the
        // try-before-you-buy activity itself.
        val tbyb = Robolectric.buildActivity(TBYBWebViewWithChatActivity::class.java, settle { shadowOf(page.requireActivity()).nextStartedActivity }!!).setup().get()
        // single() fails unless the activity's window holds exactly one WebView.
        val web = views(tbyb.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("http://127.0.0.1:8989/tbyb/1-901004", shadowOf(web).lastLoadedUrl)

        page.shown(R.id.buy_online_btn)!!.performClick()
        // Buy online opens a web dialog in the page's child fragment manager rather than an
        // activity, so its address is read from there.
        val url = webDialogUrl(page.childFragmentManager)
        assertTrue(url, url.startsWith("http://localhost:8989/deal-builder?") && url.contains("adid=1-901004"))
    }

    /** The same page's buy-online widget tells the try-before-you-buy hours that the datafile's TbybDynamicValue gives (24). */
    @Test
    fun theDetailsPagesBuyOnlineWidgetTellsTheTryBeforeYouBuyHours() {
        ATLog.sIsCrashlyticsEnabled = false
        // The id comes from the userapp module's R, since the text view belongs to that module's
        // layout.
        val text = openDetailsPage("bed liner").shown(ca.zalbezo.userapp.R.id.buy_online_text_seven) as TextView
        assertEquals("Take 24 hours to try it at home before you decide", text.text.toString())
    }

    /** A reserved vehicle's widget offers neither (901002: reserved in the backend). */
    @Test
    fun aReservedVehiclesWidgetOffersNeither() {
        ATLog.sIsCrashlyticsEnabled = false
        remoteConfigWith("Hours" to "48")
        // The section is built by hand here, not through openDetailsPage, so SearchApi is first
        // pointed at this test's server.
        SearchApi.getInstance().initialize(server.url("/").toString(), UserAgentInterceptor("test"), LoggingInterceptor(false))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment inflates the wrapper layout and is handed to the section only as a weak
        // reference. The activity's fragment manager keeps it alive.
        val fragment = Fragment(ca.zalbezo.reserve_it.R.layout.view_vdp_reserveit_wrapper)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The vehicle's id must match the CompositeId given to the section; 901002 is the ad the
        // backend holds as reserved.
        val vehicle = TBYBVehicle("901002", "100", null, "2018", "Toyota", "Corolla", null, null, null, null, null, null)
        val callback = object : ITBYBCallback {
            override fun startTBYBActivity(activity: Activity, tbybVehicle: TBYBVehicle, analyticsListingLocation: AnalyticsListingLocation?, analyticsVehicleModel: AnalyticsVehicleModel?) {}
        }
        // Both callbacks do nothing: the test checks only whether the buttons are enabled, never
        // what a click does.
        val section = VdpTbybWidgetSection(callback, object : BuyOnlineCallback { override fun onBuyOnlineClicked() {} },
            vehicle, VdpViewType.TBYB_SECTION, 1, null, null, false, WeakReference(fragment), CompositeId("901002", 1))
        val holder = section.createViewHolder(FrameLayout(activity))
        section.bindSectionHeaderViewHolder(holder, 0)
        // The reserved state arrives asynchronously after binding. idleUntil runs the loopers
        // until the buy button turns off, and the assertions then fail if it never did.
        idleUntil { !holder.binding.buyOnlineBtn.isEnabled }
        assertFalse(holder.binding.buyOnlineBtn.isEnabled)
        assertFalse(holder.binding.tryBeforeYouBuyBtn.isEnabled)
    }
}
