package ca.zalbezo.userapp.model.search

import android.os.Looper
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData
import ca.zalbezo.models.search.RefinementParameters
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

/** A search by monthly payment within one vehicle type, run in the results tab, gets only the vehicles of both. */
@RunWith(RobolectricTestRunner::class)
class PaymentAndTypeSearchTest {
    @Test
    fun aPaymentRangeAndATypeLeaveOnlyTheMatchingVehicles() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val app = RuntimeEnvironment.getApplication() as TraderApplication
        markClientSettingsFresh(app)
        app.init()
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val search = SearchParameters.getDefaultSrpSearch(tabs).apply {
            refinementParams.typeParam = RefinementParameters.RefinementParamItem(arrayOf("Cars"), 0)
            // 60 months at the data's 6.99%: the Corollas pay 307 and 435, the Civic 619, the CX-5 (an SUV) 253.
            searchByPayment = SearchByPayment().apply { minPayment = 200; maxPayment = 500; frequency = FinanceCalculatorData.Frequency.MONTHLY; term = 60 }
        }
        (tabs.supportFragmentManager.fragments.first { it is MainTabInterface } as MainTabInterface).doSearch(search, SearchParameterKeys.SortSearchKey.RecommendedAsc)

        val found = settle { app.masterSearchController.organicList.map { it.foreignId }.takeIf { it.size == 2 } }
        assertEquals(listOf("ZB1001", "ZB1002"), found?.sorted())
        server.shutdown()
    }
}
