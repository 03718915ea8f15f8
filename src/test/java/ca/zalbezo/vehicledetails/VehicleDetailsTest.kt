/*
 * Drives the vehicle details view model against a stub backend shared by the whole class. The
 * companion starts the server once and points `MarketplaceApi` and `SearchApi` at it before any
 * test runs. Each test builds its own view model, sends UI events and collects the emitted events
 * into a list. Its `settle` loop then drains the main looper until the expected state or event
 * appears. Host-facing actions arrive as events carrying callbacks, and the tests call those
 * callbacks to play the host's part. One test instead renders the features widget in a bare
 * activity and reads the composed text.
 */
package ca.zalbezo.vehicledetails

import android.os.Looper
import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.common.cache.ProfileCache
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.SearchApi
import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.interceptors.UserAgentInterceptor
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAdProvider
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAnalyticsProvider
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsConfigProvider
import ca.zalbezo.vehicledetails.domain.utils.TdTrackingUrlBuilder
import ca.zalbezo.vehicledetails.presentation.AddPriceDropSubscription
import ca.zalbezo.vehicledetails.presentation.AddSaveVehicle
import ca.zalbezo.vehicledetails.presentation.OpenCarfax
import ca.zalbezo.vehicledetails.presentation.RemovePriceDropSubscription
import ca.zalbezo.vehicledetails.presentation.RemoveSavedVehicle
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsViewModelDefault
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsViewModelProvider
import ca.zalbezo.vehicledetails.presentation.widgets.DealerInfoWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.GalleryWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.HeaderWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.DescriptionWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.FeaturesWidget
import ca.zalbezo.vehicledetails.presentation.widgets.highlights.FeaturesWidgetState
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.testing.composeNodes
import ca.zalbezo.testing.composeText
import ca.zalbezo.testing.laidOut
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.robolectric.Robolectric
import ca.zalbezo.utils.locale.LocaleType
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.MainScope
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Builds a dynamic proxy for interface `T` whose every method returns null. It stands for
 * collaborators the tests never really use. A method with a primitive return type would throw on
 * the null, since the proxy cannot unbox it.
 */
private inline fun <reified T> none(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

@RunWith(RobolectricTestRunner::class)
class VehicleDetailsTest {

    companion object {
        /**
         * A single server for the whole class. It starts when the companion is initialized and is
         * stopped by `stop` after the last test.
         */
        private val server: MockWebServer = BackendServer.start(0)

        init {
            val url = server.url("/").toString()
            // Delegates everything to a null proxy except `fetchSavedVehicles`. That method
            // returns an empty list, so saved-vehicle lookups see nothing saved instead of null.
            val noProfile = object : ProfileCache by none() {
                override fun fetchSavedVehicles() = emptyList<ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle>()
            }
            // Both APIs are pointed at the stub server's root URL before any view model is built.
            MarketplaceApi.instance.initialize(url, emptyList(), none(), none(), { _, _ -> }, noProfile, none())
            SearchApi.instance.initialize(url, UserAgentInterceptor("test"), LoggingInterceptor(false))
        }

        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }

    /**
     * Text Connect is off and dealer inventory is on for every view model built here.
     */
    private val config = object : VehicleDetailsConfigProvider {
        override val carfaxText: String? = null
        override val isAdTrackingAvailable = false
        override val isTextConnectEnabled = false
        override val isICOGuaranteedTrade = false
        override val isInsuranceFeatureEnabled = false
        override fun isDealerInventoryEnabled(dealerInfo: ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo) = true
    }
    private val ads = object : VehicleDetailsAdProvider {
        override fun shouldShowAd() = false
        override fun onContainerReady(container: android.view.ViewGroup) {}
    }
    private val analytics: VehicleDetailsAnalyticsProvider = none()

    /**
     * JUnit creates a new test instance per test, so each test starts with an empty list. Tests
     * take events off the front with `removeAt(0)`, so the next wait sees only new events.
     */
    private val events = mutableListOf<Event>()

    /**
     * Each call uses a new `ViewModelStore`, so every test gets its own view model rather than a
     * shared one.
     */
    private fun viewModel(id: CompositeId): VehicleDetailsViewModelDefault {
        val factory = VehicleDetailsViewModelProvider().provideDefault(
            id, config, analytics, ads, TdTrackingUrlBuilder.provideDefault({ "ad-id" }, { LocaleType.En })
        )
        val vm = ViewModelProvider(ViewModelStore(), factory)[VehicleDetailsViewModelDefault::class.java]
        // Collection runs in `MainScope`, which dispatches on the main looper. Events only reach
        // the list when `settle` idles that looper.
        vm.events.flow.onEach { events += it }.launchIn(MainScope())
        return vm
    }

    /**
     * Same polling as the spotlight tests: up to 10 seconds, draining the main looper every 20 ms.
     * On timeout it returns silently and leaves the assertions to fail.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun detailsLoadByIdWithPriceDescriptionFeaturesAndDealer() {
        val vm = viewModel(CompositeId("901001", 1))
        // The view model does not load until `Refresh` is sent.
        vm.onUiEvent(VehicleDetailsUiEvent.Refresh)
        settle { vm.uiStateFlow.value.dataState != DataState.Loading }

        val state = vm.uiStateFlow.value
        assertEquals(DataState.ResultsReady, state.dataState)
        val header = state.widgets.filterIsInstance<HeaderWidgetState>().single()
        assertEquals(21995.0, header.price, 0.0)
        assertEquals("sales@lakeshore.example", header.email)
        assertEquals("One owner, winter tires included.", state.widgets.filterIsInstance<DescriptionWidgetState>().single().description)
        assertEquals(listOf("Heated seats", "Backup camera"), state.widgets.filterIsInstance<FeaturesWidgetState>().single().features)
        assertEquals("Lakeshore Motors", state.widgets.filterIsInstance<DealerInfoWidgetState>().single().dealerInfo.name)
        // The market sample puts its asking price between the good and great thresholds.
        assertEquals(R.drawable.price_good, header.priceBadge.priceBadgeId)
        val gallery = state.widgets.filterIsInstance<GalleryWidgetState>().single()
        // The photo URLs come from the stub backend, so the main image is served by the test
        // server. The ad is expected to have two images.
        assertEquals(server.url("/photos/901001/1.jpg").toString(), gallery.mainImageUrl)
        assertEquals(2, gallery.numberOfImages)
    }

    @Test
    fun featuresShowTheStatesCollapseLimitBeforeShowAll() {
        // A bare activity hosts the widget. Idling the main looper lets the composition run before
        // the composed text nodes are read.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AxleTheme { FeaturesWidget(FeaturesWidgetState(listOf("F1", "F2", "F3", "F4"), collapsableAt = 2)) } }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = composeNodes(laidOut(activity.window.decorView)).mapNotNull { composeText(it) }
        // Only the two-character feature labels are kept, which drops any other text the widget
        // shows. With `collapsableAt = 2`, just the first two features are expected before the
        // show-all control.
        assertEquals(listOf("F1", "F2"), texts.filter { it.startsWith("F") && it.length == 2 })
    }

    @Test
    fun aMissingAdShowsTheErrorState() {
        // The stub backend has no ad with this id, so loading ends in the error state rather than
        // staying in Loading.
        val vm = viewModel(CompositeId("NO-SUCH-AD", 1))
        vm.onUiEvent(VehicleDetailsUiEvent.Refresh)
        settle { vm.uiStateFlow.value.dataState != DataState.Loading }

        assertEquals(DataState.Error, vm.uiStateFlow.value.dataState)
    }

    @Test
    fun saveThenUnsaveAsksTheHostAndAFailedSaveTurnsTheFlagBack() {
        val vm = viewModel(CompositeId("901001", 1))
        vm.onUiEvent(VehicleDetailsUiEvent.SaveVehicle)
        settle { events.isNotEmpty() }
        // The saved flag is already true once the save event is out, before the host has acted.
        assertTrue(vm.uiStateFlow.value.isVehicleSaved)
        val save = events.removeAt(0) as AddSaveVehicle
        // Calling the event's toast callback makes the view model emit a toast event next.
        save.onShowSavedVehicleToast()
        settle { events.isNotEmpty() }
        assertTrue(events.removeAt(0) is EventToast)

        // A second `SaveVehicle` toggles the flag off and asks the host to remove the vehicle.
        vm.onUiEvent(VehicleDetailsUiEvent.SaveVehicle)
        settle { events.isNotEmpty() }
        assertFalse(vm.uiStateFlow.value.isVehicleSaved)
        val remove = events.removeAt(0) as RemoveSavedVehicle
        // Reporting true through the callback sets the flag back to saved.
        remove.onChangeSavedVehicleState(true) // the host reports a failed removal
        assertTrue(vm.uiStateFlow.value.isVehicleSaved)
    }

    @Test
    fun priceDropAlertSubscribesOnTheHostsWordAndDropsAtOnce() {
        val vm = viewModel(CompositeId("901001", 1))
        vm.onUiEvent(VehicleDetailsUiEvent.PriceDropClick)
        settle { events.isNotEmpty() }
        // Unlike saving, subscribing does not flip the flag up front. It waits for the host's
        // callback.
        assertFalse(vm.uiStateFlow.value.isPriceDropSubscribed)
        (events.removeAt(0) as AddPriceDropSubscription).onChangePriceDropState(true)
        assertTrue(vm.uiStateFlow.value.isPriceDropSubscribed)

        // Unsubscribing clears the flag at once and only tells the host afterwards.
        vm.onUiEvent(VehicleDetailsUiEvent.PriceDropClick)
        settle { events.isNotEmpty() }
        assertTrue(events.removeAt(0) is RemovePriceDropSubscription)
        assertFalse(vm.uiStateFlow.value.isPriceDropSubscribed)
    }

    @Test
    fun shareAndCarfaxGoToTheHost() {
        val vm = viewModel(CompositeId("901001", 1))
        vm.onUiEvent(VehicleDetailsUiEvent.ShareClick)
        vm.onUiEvent(VehicleDetailsUiEvent.CarfaxClick("https://carfax.example/r"))
        // Both events go to the host, in the order their UI events were sent.
        settle { events.size >= 2 }

        assertEquals(Route.OpenShareDialog, events[0])
        assertEquals("https://carfax.example/r", (events[1] as OpenCarfax).carfaxUrl)
    }
}
