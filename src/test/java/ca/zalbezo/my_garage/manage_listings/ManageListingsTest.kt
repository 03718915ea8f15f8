/*
 * Tests the manage-listings view model against a local backend stub: listing the seller's ads
 * under available and unavailable headers, routing to edit, deleting one ad, and the signed-out
 * path. Each test starts a fresh stub and points the shared SellApi instance at it before a view
 * model is built through the production factory. The authentication state is read through a getter
 * on a mutable field, so a test sets it before building the view model. Results arrive
 * asynchronously, so the helpers poll the UI state while idling the main looper, and navigation is
 * checked by taking the first event from the view model's event flow.
 */
package ca.zalbezo.my_garage.manage_listings

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import ca.zalbezo.common.domain.providers.AuthenticationState
import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.common.domain.services.authentication.AuthenticationProvider
import ca.zalbezo.common.domain.services.authentication.AuthenticationService
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.my_garage.manage_listings.domain.analytics.AnalyticsManageListings
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingUiState
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingsHeaderAvailableState
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingsHeaderUnavailableState
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsUiEvent
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsViewModel
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsViewModelProvider
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsViewModelDefault
import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.providers.AccessTokenProvider
import ca.zalbezo.network.common.providers.EmailProvider
import ca.zalbezo.network.sell_api.SellApi
import ca.zalbezo.stubs.backend.BackendServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ManageListingsTest {
    private lateinit var server: MockWebServer
    /**
     * Read by the state provider on every access, so a test assigns it before calling viewModel to
     * change what the view model sees.
     */
    private var signedIn = AuthenticationState.Authenticated

    @Before
    fun start() {
        // The stub is started in Before rather than at construction so that SellApi is initialized
        // with this test's server URL before any view model exists.
        server = BackendServer.start(0)
        SellApi.instance.initialize(
            SellApi.Configuration(
                server.url("/").toString(), "key",
                object : EmailProvider { override fun get() = "seller@example.com" },
                object : AccessTokenProvider { override fun get() = "token" },
                LoggingInterceptor(false),
            )
        )
    }

    @After
    fun stop() = server.shutdown()

    private fun viewModel(): ManageListingsViewModel {
        // The analytics proxy answers every call with null and records nothing.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManageListings::class.java)) { _, _, _ -> null } as AnalyticsManageListings
        // Authentication calls are accepted and ignored, so no login flow runs during the tests.
        val auth = object : AuthenticationProvider {
            override fun provide(useCase: AuthenticationService.UseCase, delegate: AuthenticationProvider.Result?) {}
            override suspend fun execute(useCase: AuthenticationService.UseCase, func: suspend (AuthenticationService) -> Unit) {}
        }
        val factory = ManageListingsViewModelProvider().provideDefault(
            analytics, object : AuthenticationStateProvider { override val state get() = signedIn }, auth,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticationService.UseCase::class.java)) { _, _, _ -> null } as AuthenticationService.UseCase,
        )
        // A fresh ViewModelStore gives each call its own instance built by the factory rather than
        // a cached one.
        return ViewModelProvider(ViewModelStore(), factory)[ManageListingsViewModelDefault::class.java]
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms, and then asserts, so a
     * timeout fails with the last state seen instead of throwing.
     */
    private fun ManageListingsViewModel.waitFor(state: DataState) {
        val end = System.currentTimeMillis() + 10_000
        while (uiStateFlow.value.dataState != state && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(state, uiStateFlow.value.dataState)
    }

    /**
     * Drops the header rows and keeps only the listing rows.
     */
    private fun ManageListingsViewModel.listings() =
        uiStateFlow.value.listingsWithHeaders.filterIsInstance<ManageListingUiState>()

    @Test
    fun listsMyAdsOnlineFirstThenEditsAndDeletesOne() {
        val vm = viewModel()
        vm.onUiEvent(ManageListingsUiEvent.Refresh.Click)
        vm.waitFor(DataState.ResultsReady)

        val items = vm.uiStateFlow.value.listingsWithHeaders
        // Expected order with headers included: available header at index 0, the first listing at
        // index 1, the unavailable header at index 2, then the second listing.
        assertEquals(listOf("2018 Honda Civic LX", "2012 Ford Focus SE"), vm.listings().map { it.title })
        assert(items[0] is ManageListingsHeaderAvailableState && items[2] is ManageListingsHeaderUnavailableState)
        val civic = vm.listings().first()

        vm.onUiEvent(ManageListingsUiEvent.RouteTo.SellEdit(civic.listingGuid))
        // The edit click is expected to emit one navigation event carrying the listing's guid;
        // withTimeout fails the test if nothing arrives within 5 seconds.
        assertEquals(Route.SellEditRenew("a1b2c3d4-0001"), runBlocking { withTimeout(5_000) { vm.events.flow.first() } })

        // Clicking delete only marks the item as pending; nothing is removed until the confirm
        // event.
        vm.onUiEvent(ManageListingsUiEvent.ListingDeleteClick(civic))
        assertEquals(civic, vm.uiStateFlow.value.pendingDeleteItem)
        vm.onUiEvent(ManageListingsUiEvent.ListingDeleteConfirm(civic))
        assertNull(vm.uiStateFlow.value.pendingDeleteItem)
        val end = System.currentTimeMillis() + 10_000
        // The confirm clears the pending item at once, but the removal waits on the server, so
        // this polls for up to 10 seconds until one listing remains.
        while (vm.listings().size != 1 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(listOf("2012 Ford Focus SE"), vm.listings().map { it.title })
    }

    @Test
    fun signedOutShowsNoAuthAndAsksForLogin() {
        signedIn = AuthenticationState.Anonymous
        val vm = viewModel()
        vm.onUiEvent(ManageListingsUiEvent.Refresh.Click)
        // With an anonymous state the refresh is expected to set NoAuth straight away, so no
        // polling is needed.
        assertEquals(DataState.NoAuth, vm.uiStateFlow.value.dataState)
        vm.onUiEvent(ManageListingsUiEvent.RouteTo.Login)
        assertEquals(Route.Login, runBlocking { withTimeout(5_000) { vm.events.flow.first() } })
    }
}
