/*
 * Opens the home tab, the results tab and a dealer page against the backend stub and checks the
 * text they show. setUp starts the stub, marks client settings fresh and sets up remote config
 * before each test. A local settle repeatedly gathers visible texts until a condition holds or ten
 * seconds pass, and the assertions then read the list it returns.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.testing.fragments
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.shown
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.dealerpage.fragment.DealerPageFragment
import ca.zalbezo.userapp.legacy.ui.phone.dealerpage.DealerPageActivity
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
class MainTabsAndDealerPageTest {
    /**
     * Assigned in setUp and shut down in tearDown, so each test gets its own stub on the default
     * port.
     */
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

    /**
     * Polls visible texts with 50 ms of looper time and a 30 ms sleep each round for up to ten
     * seconds. It returns the last texts read whether or not the condition held, so the caller's
     * assertion decides the result. The texts are printed for diagnosis.
     */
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

    /** The home tab shows the backend's home widgets (GET /api/plp/v2). */
    @Test
    fun homeTab() {
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        // Waits for the first home widget's heading.
        settle(tabs) { "Recently added" in it }
        // The next widget lies below the sell-my-car widget (on in the datafile): the user scrolls down to it.
        val list = tabs.findViewById<RecyclerView>(ca.zalbezo.userapp.R.id.recycler_view_landing_page)!!
        // The condition scrolls the list 100 px every time it is checked, so the list keeps moving
        // until the heading is drawn or time runs out.
        assertTrue(settle(tabs) { list.scrollBy(0, 100); "Great prices" in it }.contains("Great prices"))
    }

    /** A search handed to the main tabs (as the search form does) shows its results from the backend in the results tab. */
    @Test
    fun resultsTab() {
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        // The looper is idled so the tab fragments exist before the one implementing
        // MainTabInterface is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val main = tabs.supportFragmentManager.fragments.first { it is MainTabInterface } as MainTabInterface
        // The default results search with random sort is handed over the way the search form would
        // hand it.
        main.doSearch(SearchParameters.getDefaultSrpSearch(tabs), SearchParameterKeys.SortSearchKey.Random)
        val shown = settle(tabs) { it.any { s -> s.contains("Toyota Corolla") } }
        assertTrue(shown.toString(), shown.any { it.contains("Toyota Corolla") })
    }

    /** The first result's details page (901001, whose dealer Lakeshore Motors has its dealer page on) links the dealer's
     *  inventory, which opens the dealer page: the dealer's details from GET /api/dealer/detail over the dealer's own
     *  vehicles (the search by its CompanyId). */
    @Test
    fun dealerPage() {
        val details = openDetailsPage()
        details.shown(R.id.vdp_cta_dealer_inventory)!!.performClick()
        // settle waits until the inventory click has started the dealer page activity, and that
        // intent is used to build it.
        val page = Robolectric.buildActivity(DealerPageActivity::class.java, settle { shadowOf(details.requireActivity()).nextStartedActivity }!!).setup().get()
        // Waits for both the dealer's name and one of its vehicles, because the details and the
        // inventory arrive by separate requests.
        val shown = settle(page) { "Lakeshore Motors" in it && "2021 Toyota Corolla LE" in it }
        assertTrue(shown.toString(), "Lakeshore Motors" in shown && "5 results" in shown && "2021 Toyota Corolla LE" in shown)
        // Exactly one dealer page fragment must exist among the manager's fragments, and its
        // organic list gives the listed ads in order.
        val listed = fragments(page.supportFragmentManager).filterIsInstance<DealerPageFragment>().single().masterSearchController.organicList
        // The organic list holds exactly these five ids in this order, matching the five results
        // shown.
        assertEquals(listOf("901001", "901002", "901022", "901024", "901025"), listed.map { it.foreignId })
    }
}
