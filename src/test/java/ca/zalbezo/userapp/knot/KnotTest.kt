package ca.zalbezo.userapp.knot

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.userapp.model.dealer.Dealer
import ca.zalbezo.userapp.legacy.ui.controller.dealerpage.DealerPageHelper
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ca.zalbezo.testing.visibleTexts

@RunWith(RobolectricTestRunner::class)
class KnotTest {
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val app = RuntimeEnvironment.getApplication()
        markClientSettingsFresh(app)
        // What SplashActivity's initialization sets up before the screens open.
        RemoteConfigCore.remoteConfig.setup(RemoteConfig.SetupOptions(app, false) { AndroidUtils.localeType })
    }

    @After
    fun tearDown() = server.shutdown()

    private fun settle(activity: Activity, until: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 10_000
        var t = visibleTexts(activity.window.decorView)
        while (!until(t) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
            t = visibleTexts(activity.window.decorView)
        }
        println("TEXTS ${activity.javaClass.simpleName}: $t")
        return t
    }

    private fun vehicle() = ATVehicle().apply {
        foreignID = "901001"; sourceID = 1; make = "Toyota"; model = "Corolla"
        dealerInfo = Dealer(foreignId = "100", sourceId = 1)
    }

    /** The home tab shows the backend's home widgets (GET /api/plp/v2). */
    @Test
    fun homeTab() {
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        settle(tabs) { "Recently added" in it }
        // The next widget lies below the sell-my-car widget (on in the datafile): the user scrolls down to it.
        val list = tabs.findViewById<RecyclerView>(ca.zalbezo.userapp.R.id.recycler_view_landing_page)!!
        assertTrue(settle(tabs) { list.scrollBy(0, 100); "Great prices" in it }.contains("Great prices"))
    }

    /** A search handed to the main tabs (as the search form does) shows its results from the backend in the results tab. */
    @Test
    fun resultsTab() {
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val main = tabs.supportFragmentManager.fragments.first { it is MainTabInterface } as MainTabInterface
        main.doSearch(SearchParameters.getDefaultSrpSearch(tabs), SearchParameterKeys.SortSearchKey.Random)
        val shown = settle(tabs) { it.any { s -> s.contains("Toyota Corolla") } }
        assertTrue(shown.toString(), shown.any { it.contains("Toyota Corolla") })
    }

    /** A dealer's page (opened as the VDP's dealer link does) shows the dealer's details from GET /api/dealer/detail. */
    @Test
    fun dealerPage() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        DealerPageHelper.startDealerPageActivity(caller, vehicle(), ATAdTrackingInfo(), null)
        val intent: Intent = shadowOf(caller).nextStartedActivity
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        val shown = settle(page) { "Lakeshore Motors" in it && it.any { s -> s.contains("Corolla") } }
        assertTrue(shown.toString(), "Lakeshore Motors" in shown)
    }
}
