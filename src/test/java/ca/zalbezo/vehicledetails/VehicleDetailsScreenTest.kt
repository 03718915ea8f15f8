package ca.zalbezo.vehicledetails

import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.settle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.userapp.modules.vehicledetails.VehicleDetailsFragment
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsViewModelDefault
import ca.zalbezo.vehicledetails.presentation.widgets.DealerInfoWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.HeaderWidgetState
import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.interfaces.Feature
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import ca.zalbezo.userapp.ui.activities.DefaultActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The compose details screen (behind its feature flag) as the results tab opens it. */
@RunWith(RobolectricTestRunner::class)
class VehicleDetailsScreenTest {

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun aResultOpensTheDetailsScreenWhichShowsTheVehicle() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val config = RemoteConfigCore.remoteConfig
        try {
            val app = RuntimeEnvironment.getApplication()
            markClientSettingsFresh(app)
            (app as TraderApplication).init()
            val base = RemoteConfigCore.remoteConfig
            RemoteConfigCore.remoteConfig = object : RemoteConfig by base {
                override fun isFeatureEnabled(feature: Feature) = feature == RemoteConfigFeature.VehicleDetails || base.isFeatureEnabled(feature)
            }
            val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            (tabs.supportFragmentManager.fragments.first { it is MainTabInterface } as MainTabInterface)
                .doSearch(SearchParameters.getDefaultSrpSearch(tabs), SearchParameterKeys.SortSearchKey.RecommendedAsc)
            settle { tabs.findViewById<View>(ca.zalbezo.userapp.R.id.search_result_item_container) }!!.performClick()

            val details = Robolectric.buildActivity(DefaultActivity::class.java, settle { shadowOf(tabs).nextStartedActivity }!!).setup().get()
            // The pager's page for the tapped result (VehicleDetailsFragment) loads that vehicle from the backend.
            val state = settle {
                fragments(details.supportFragmentManager).filterIsInstance<VehicleDetailsFragment>()
                    .map { ViewModelProvider(it)[VehicleDetailsViewModelDefault::class.java].uiStateFlow.value }
                    .firstOrNull { it.vehicleId == CompositeId("ZB1001", 1) && it.dataState != DataState.Loading }
            }!!
            assertEquals(DataState.ResultsReady, state.dataState)
            assertEquals(21995.0, state.widgets.filterIsInstance<HeaderWidgetState>().single().price, 0.0)
            assertEquals("Lakeshore Motors", state.widgets.filterIsInstance<DealerInfoWidgetState>().single().dealerInfo.name)
        } finally {
            RemoteConfigCore.remoteConfig = config
            server.shutdown()
        }
    }
}
