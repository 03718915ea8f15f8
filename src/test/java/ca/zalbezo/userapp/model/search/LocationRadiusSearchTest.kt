package ca.zalbezo.userapp.model.search

import android.os.Looper
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.settle
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A search within 100 km of a picked place, run in the results tab, gets only the vehicles near it. */
@RunWith(RobolectricTestRunner::class)
class LocationRadiusSearchTest {
    @Test
    fun aPlaceAndARadiusLeaveOutTheVehiclesFartherAway() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val app = RuntimeEnvironment.getApplication() as TraderApplication
        markClientSettingsFresh(app)
        app.init()
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val search = SearchParameters.getDefaultSrpSearch(tabs).apply {
            location = SearchLocation().apply { place = "Toronto, ON" }
            distance = 100
        }
        (tabs.supportFragmentManager.fragments.first { it is MainTabInterface } as MainTabInterface).doSearch(search, SearchParameterKeys.SortSearchKey.RecommendedAsc)

        // The Toronto dealer's Corollas and the private CX-5 in Mississauga; the Montreal dealer's cars are ~500 km away.
        val found = settle { app.masterSearchController.organicList.map { it.foreignId }.takeIf { it.size == 3 } }
        assertEquals(listOf("ZB1001", "ZB1002", "ZB1005"), found?.sorted())
        server.shutdown()
    }
}
