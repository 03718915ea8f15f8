/*
 * Runs the my garage view models against the local BackendServer through the real endpoint,
 * Retrofit and Gson, with a cache that keeps nothing. Each view model is wired from its use cases
 * by hand, with fresh local data stores. The tests drive user actions, then poll the UI state with
 * await while idling the main looper, and check the server's own lists through the endpoint
 * directly: saved vehicles, price drops, an unknown profile, an anonymous user and saved searches.
 */
package ca.zalbezo.my_garage

import android.os.Looper
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.providers.AuthenticationState
import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.my_garage.common.domain.analytics.MyGarageCtaType
import ca.zalbezo.my_garage.saved_price_drops.data.data_stores.SavedPriceDropsMarketplaceDataStore
import ca.zalbezo.my_garage.saved_price_drops.presentation.view_models.SavedPriceDropsViewModelDefault
import ca.zalbezo.my_garage.saved_searches.data.datastores.SavedSearchesLocalDataStore
import ca.zalbezo.my_garage.saved_searches.data.datastores.SavedSearchesMarketplaceDataStore
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.FetchSavedSearchesUseCaseDefault
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.RemoveSavedSearchUseCaseDefault
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.UpdateSavedSearchesUseCaseDefault
import ca.zalbezo.my_garage.saved_vehicles.data.data_stores.SavedVehiclesLocalDataStore
import ca.zalbezo.my_garage.saved_vehicles.data.data_stores.SavedVehiclesMarketplaceDataStore
import ca.zalbezo.my_garage.saved_vehicles.domain.analytics.AnalyticsSavedVehicles
import ca.zalbezo.my_garage.saved_vehicles.domain.entities.SortType
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.FetchSavedVehiclesUseCaseDefault
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.RemoveSavedVehicleUseCaseDefault
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.UndoRemoveSavedVehicleUseCaseDefault
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehicleState
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehiclesHeaderUnavailableState
import ca.zalbezo.my_garage.saved_vehicles.presentation.utility.SavedVehicleModelMapperDefault
import ca.zalbezo.my_garage.saved_vehicles.presentation.view_models.SavedVehiclesViewModelDefault
import ca.zalbezo.my_garage.saved_searches.domain.analytics.AnalyticsSavedSearches
import ca.zalbezo.my_garage.saved_searches.domain.use_cases.UndoSavedSearchUseCaseDefault
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.my_garage.saved_searches.presentation.utility.SavedSearchModelMapperDefault
import ca.zalbezo.my_garage.saved_searches.presentation.view_models.SavedSearchesViewModelDefault
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.network.marketplace_api.common.cache.ProfileCache
import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2EndpointDefault
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Service
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import ca.zalbezo.stubs.backend.BackendServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The my garage lists against the backend replacement, profile "profile-1" of backend/garage.json. */
@RunWith(RobolectricTestRunner::class)
class MyGarageTest {
    /**
     * Port 0 takes any free port. JUnit builds a new instance for each test, so each test starts
     * with its own server.
     */
    private val server: MockWebServer = BackendServer.start(0)
    /**
     * Profile "profile-1" is the one whose saved vehicles and searches the tests expect.
     */
    private val endpoint = endpointFor("profile-1")

    @After
    fun stop() = server.shutdown()

    /**
     * The endpoint talks to this server's root with the given profile id, no private cat id and a
     * callback that does nothing.
     */
    private fun endpointFor(profileId: String) = MobileProfileV2EndpointDefault(
        NoCache, object : ProfileIdProvider { override fun get() = profileId },
        object : PrivateCatIdProvider { override fun get() = null }, { _, _ -> },
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(MobileProfileV2Service::class.java)
    )

    /**
     * Every store and remove is dropped, fetchSavedVehicles is empty, and every is-saved or
     * price-drop check is false, so no cached state feeds the view models.
     */
    private object NoCache : ProfileCache {
        override fun storeVehicles(savedVehicles: List<SavedVehicle>?) {}
        override fun storeSearches(savedSearches: List<SavedSearch>?) {}
        override fun addSavedVehicle(sourceId: Int, foreignId: String) {}
        override fun removeSavedVehicle(sourceId: Int, foreignId: String) {}
        override fun fetchSavedVehicles(): List<SavedVehicle> = emptyList()
        override fun isSavedVehicle(sourceId: Int, foreignId: String) = false
        override fun addPriceDrop(sourceId: Int, foreignId: String) {}
        override fun removePriceDrop(sourceId: Int, foreignId: String) {}
        override fun isPriceDrop(sourceId: Int, foreignId: String) = false
    }

    /**
     * Only sort changes and CTA clicks are recorded; the other tracking calls are ignored.
     */
    private class Analytics : AnalyticsSavedVehicles {
        val sorts = mutableListOf<Pair<SortType, SortType>>()
        val ctas = mutableListOf<MyGarageCtaType>()
        override fun trackItems(items: List<SavedVehicle>) {}
        override fun trackItemClick(item: SavedVehicle, position: Int) {}
        override fun trackRemove(item: SavedVehicle) {}
        override fun trackSort(initialSort: SortType, changedSort: SortType) { sorts += initialSort to changedSort }
        override fun trackCtaClick(ctaType: MyGarageCtaType) { ctas += ctaType }
    }

    /**
     * The signed-in provider always reports Authenticated.
     */
    private val signedIn = object : AuthenticationStateProvider { override val state = AuthenticationState.Authenticated }

    /** Runs the main looper until the condition holds (the view models work on viewModelScope). */
    private fun await(condition: () -> Boolean) {
        // The condition is rechecked for up to five seconds, and check throws "timed out" after
        // that.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // A short sleep between idles lets work on background dispatcher threads finish and
            // post back to the main looper.
            Thread.sleep(5)
        }
    }

    /**
     * priceDrops switches both the remote store and the view model class. All three use cases
     * share one dispatcher provider and one local store.
     */
    private fun savedVehicles(analytics: Analytics, priceDrops: Boolean = false): SavedVehiclesViewModelDefault {
        val remote = if (priceDrops) SavedPriceDropsMarketplaceDataStore(endpoint) else SavedVehiclesMarketplaceDataStore(endpoint)
        val local = SavedVehiclesLocalDataStore()
        val d = DispatcherProviderDefault()
        val fetch = FetchSavedVehiclesUseCaseDefault(d, remote, local)
        val remove = RemoveSavedVehicleUseCaseDefault(d, remote, local)
        val undo = UndoRemoveSavedVehicleUseCaseDefault(d, remote, local)
        val mapper = SavedVehicleModelMapperDefault()
        // The price drops view model is returned as the saved vehicles type, so both run through
        // the same test helpers.
        return if (priceDrops) SavedPriceDropsViewModelDefault(analytics, signedIn, mapper, fetch, remove, undo)
        else SavedVehiclesViewModelDefault(analytics, signedIn, mapper, fetch, remove, undo)
    }

    /**
     * Rows that are not vehicles, such as headers, map to their class name, so header positions
     * show up in the title list.
     */
    private fun SavedVehiclesViewModelDefault.titles() =
        uiStateFlow.value.savedVehicles.map { (it as? SavedVehicleState)?.title ?: it::class.simpleName }

    /**
     * The server's list is read directly through the endpoint, apart from any view model state.
     */
    private fun remoteIds() = runBlocking { endpoint.fetchListings().getOrThrow().map { it.foreignId } }

    @Test
    fun savedVehiclesListRemoveUndoAndSort() {
        val analytics = Analytics()
        val viewModel = savedVehicles(analytics)
        viewModel.onRefreshClick(isFromUserInput = true)
        await { viewModel.uiStateFlow.value.dataState == DataState.ResultsReady }
        // The available header, two available vehicles, then the unavailable header and one
        // unavailable vehicle.
        assertEquals(
            listOf("SavedVehiclesHeaderAvailableState", "2020 Honda Civic EX", "2017 Mazda CX-5 GS",
                "SavedVehiclesHeaderUnavailableState", "2012 Audi A4"),
            viewModel.titles()
        )

        viewModel.onSortItemClick(SortType.PriceAsc)
        // Index 0 is the header, so index 1 is the cheapest available vehicle after the sort.
        await { viewModel.titles()[1] == "2017 Mazda CX-5 GS" }
        // One sort was recorded, from Default to PriceAsc.
        assertEquals(listOf(SortType.Default to SortType.PriceAsc), analytics.sorts)

        val civic = viewModel.uiStateFlow.value.savedVehicles.filterIsInstance<SavedVehicleState>().first { it.year == 2020 }
        viewModel.onSavedVehicleRemoveClick(civic)
        // The 2020 vehicle is 5001: removing it leaves 5002 and 5003 on the server, and its title
        // must also leave the list.
        await { remoteIds() == listOf("5002", "5003") && viewModel.titles().none { it == civic.title } }
        // The removal's first event is a toast.
        val toast = runBlocking { viewModel.events.flow.first() } as EventToast

        // The toast's action is the undo, which puts 5001 back on the server and in the list.
        toast.onAction!!()
        await { remoteIds().contains("5001") && viewModel.titles().contains(civic.title) }
        // Only RefreshPage is recorded; removing, undoing and sorting add no CTA.
        assertEquals(listOf(MyGarageCtaType.RefreshPage), analytics.ctas)
    }

    @Test
    fun priceDropsListOnlyAlertedVehiclesAndDropKeepsTheSave() {
        val viewModel = savedVehicles(Analytics(), priceDrops = true)
        viewModel.onRefreshClick(isFromUserInput = false)
        await { viewModel.uiStateFlow.value.dataState == DataState.ResultsReady }
        val items = viewModel.uiStateFlow.value.savedVehicles
        // Only the 2020 and 2012 vehicles are listed as price drops.
        assertEquals(listOf(2020, 2012), items.filterIsInstance<SavedVehicleState>().map { it.year })
        // Index 0 is a header and 1 the 2020 vehicle, so the unavailable header comes third.
        assertTrue(items[2] is SavedVehiclesHeaderUnavailableState)

        viewModel.onSavedVehicleRemoveClick(items.filterIsInstance<SavedVehicleState>().first())
        await { viewModel.titles().none { it == "2020 Honda Civic EX" } }
        val civic = runBlocking { endpoint.fetchListings().getOrThrow() }.first { it.foreignId == "5001" }
        // Removing from price drops only turns the alert off: 5001 is still saved, since first
        // finds it, and its pdnEnabled is false.
        assertEquals(false, civic.pdnEnabled)
    }

    @Test
    fun emptyAndUnknownProfilesAndAnonymousUsers() {
        val unknown = endpointFor("nobody")
        runBlocking {
            // An unknown profile makes removeSearch fail with a 404 NetworkError, yet fetching its
            // searches succeeds with an empty list.
            assertEquals(404, (unknown.removeSearch("s-1").exceptionOrNull() as NetworkError).code)
            assertEquals(emptyList<SavedSearch>(), unknown.fetchSavedSearches(null).getOrThrow())
        }

        val anonymous = object : AuthenticationStateProvider { override val state = AuthenticationState.Anonymous }
        val local = SavedVehiclesLocalDataStore()
        val d = DispatcherProviderDefault()
        val remote = SavedVehiclesMarketplaceDataStore(unknown)
        // Built the same way as savedVehicles, but with an anonymous user and the unknown profile.
        val viewModel = SavedVehiclesViewModelDefault(Analytics(), anonymous, SavedVehicleModelMapperDefault(),
            FetchSavedVehiclesUseCaseDefault(d, remote, local), RemoveSavedVehicleUseCaseDefault(d, remote, local),
            UndoRemoveSavedVehicleUseCaseDefault(d, remote, local))
        viewModel.onRefreshClick(isFromUserInput = false)
        // The test waits until loading ends, whatever the result.
        await { viewModel.uiStateFlow.value.dataState != DataState.Loading }
        assertEquals(DataState.NoResults, viewModel.uiStateFlow.value.dataState)
        assertEquals(false, viewModel.isAuthenticated)
    }

    @Test
    fun savedSearchesListRunRenameAndDelete() {
        val d = DispatcherProviderDefault()
        val remote = SavedSearchesMarketplaceDataStore(endpoint)
        val local = SavedSearchesLocalDataStore()
        val viewModel = SavedSearchesViewModelDefault(
            object : AnalyticsSavedSearches {
                override fun trackEditSave() {}
                override fun trackRemove() {}
                override fun trackCtaClick(ctaType: MyGarageCtaType) {}
            },
            signedIn, SavedSearchModelMapperDefault(),
            FetchSavedSearchesUseCaseDefault(d, remote, local), RemoveSavedSearchUseCaseDefault(d, remote, local),
            UpdateSavedSearchesUseCaseDefault(d, remote, local), UndoSavedSearchUseCaseDefault(d, remote, local)
        )
        // The states are re-read from the view model on every call, so each await sees the latest
        // list.
        fun searches() = viewModel.uiStateFlow.value.savedSearches.filterIsInstance<SavedSearchState>()
        fun remoteTitles() = runBlocking { endpoint.fetchSavedSearches(null).getOrThrow().map { it.title } }

        viewModel.onRefreshClick(isFromUserInput = false)
        await { searches().isNotEmpty() }
        // The one saved search shows the make and model as tags.
        assertEquals(listOf("Mazda", "CX-5"), searches().single().queryTags)

        viewModel.onSavedSearchClick(searches().single())
        // Clicking a saved search emits a route that carries its query string unchanged.
        val run = runBlocking { viewModel.events.flow.first() } as Route.SearchFromSavedSearches
        assertEquals("c2=7,11,10,9&mk=Mazda&md=CX-5", run.search.query)

        viewModel.onSavedSearchEditShow(searches().single())
        viewModel.onSavedSearchEditSave(searches().single(), "Weekend car")
        await { remoteTitles() == listOf("Weekend car") && searches().single().title == "Weekend car" }
        // Saving an edit clears the selected edit index that showing the editor set.
        assertEquals(null, viewModel.uiStateFlow.value.selectedSavedSearchIndexForEdit)

        viewModel.onSavedSearchRemoveClick(searches().single())
        await { remoteTitles().isEmpty() }
        // After removal the server has no searches left, and the view model moves to NoResults.
        await { viewModel.uiStateFlow.value.dataState == DataState.NoResults }
    }
}
