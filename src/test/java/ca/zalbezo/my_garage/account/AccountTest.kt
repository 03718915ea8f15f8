/*
 * Tests the account view model against a local backend stub while signed in through an in-memory
 * session store. The store's session feeds both the authentication provider and the users
 * endpoint's email, id and profile providers, so clearing the session also empties every value the
 * endpoint sends. The view model updates its UI state from background work, so each test polls
 * that state and idles the main looper until the expected value appears. The tests check a profile
 * fetch, a refused and then accepted edit with its analytics count, and a signed-out refresh that
 * never reaches the server.
 */
package ca.zalbezo.my_garage.account

import android.os.Looper
import ca.zalbezo.common.domain.services.user_account.FetchProfileUseCase
import ca.zalbezo.common.domain.services.user_account.Profile
import ca.zalbezo.common.domain.services.user_account.ShellAccount
import ca.zalbezo.common.domain.services.user_account.UpdateProfileUseCase
import ca.zalbezo.common.domain.services.user_account.UserAccountStore
import ca.zalbezo.common.domain.services.user_account.UserSession
import ca.zalbezo.my_garage.account.domain.analytics.AnalyticsAccount
import ca.zalbezo.my_garage.account.domain.providers.AccountViewConfigProvider
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModelDefault
import ca.zalbezo.network.cat_api.common.providers.Language
import ca.zalbezo.network.cat_api.v1.users.UsersEndpointDefault
import ca.zalbezo.network.cat_api.v1.users.UsersService
import ca.zalbezo.network.common.providers.EmailProvider
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MREProfileResponse
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.util.providers.DefaultAuthenticationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The account tab against the CAT users of backend/garage.json, signed in as cat-1. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Port 0 starts the stub on any free port, and each test instance gets its own server that
     * shutdown in stop releases.
     */
    private val server: MockWebServer = BackendServer.start(0)

    @After
    fun stop() = server.shutdown()

    /** Holds the session the way the app's account store does, in memory. */
    private class Store(override var session: UserSession?) : UserAccountStore {
        // Saving replaces the held session and always reports success, and invalidating sets it to
        // null, so isLoggedIn follows whatever the last of the two calls left.
        override fun storeSession(userSession: UserSession) = true.also { session = userSession }
        override fun isLoggedIn() = session != null
        override fun invalidateSession() = true.also { session = null }
        // Shell accounts and stored profiles are not kept: storing reports false, and reading
        // gives null.
        override fun storeShellAccount(mreProfileResponse: MREProfileResponse) = false
        override fun storeShellAccount(profileCreateResponse: String) = false
        override fun getShellAccount(): ShellAccount? = null
        override fun clearShellAccount() = false
        override val profile: Profile? = null
        override fun clearProfile() {}
        override fun storeProfile(profile: Profile?) {}
    }

    /**
     * Every test starts signed in with this session, because a new test instance builds a new
     * store.
     */
    private val store = Store(UserSession("t", "cat-1", "profile-1", "b2c", "jane.sample@mail.example", "jane", "Sample", "Jane", null))
    private val auth = DefaultAuthenticationProvider(store)

    /**
     * The providers read store.session on each call rather than copying it, so a session cleared
     * later leaves them returning null.
     */
    private val users = UsersEndpointDefault(
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(UsersService::class.java),
        object : EmailProvider { override fun get() = store.session?.email },
        object : PrivateCatIdProvider { override fun get() = store.session?.privateCatId },
        { "ad-1" },
        object : ProfileIdProvider { override fun get() = store.session?.profileId },
        { Language.English },
        { _, _ -> }
    )

    /**
     * Delegates every analytics call to a proxy that does nothing and counts only profile-edit
     * saves.
     */
    private class Analytics : AnalyticsAccount by NoAnalytics.proxy {
        var saves = 0
        override fun trackEditProfileSave() { saves++ }
    }

    private object NoAnalytics {
        /**
         * The dynamic proxy answers every interface call with null and does nothing else.
         */
        val proxy = java.lang.reflect.Proxy.newProxyInstance(
            AnalyticsAccount::class.java.classLoader, arrayOf(AnalyticsAccount::class.java)
        ) { _, _, _ -> null } as AnalyticsAccount
    }

    private val config = java.lang.reflect.Proxy.newProxyInstance(
        AccountViewConfigProvider::class.java.classLoader, arrayOf(AccountViewConfigProvider::class.java)
    ) { _, _, _ -> null } as AccountViewConfigProvider

    /**
     * Polls the condition for up to 5 seconds, running pending main-looper work each round so that
     * results posted from background threads reach the UI state; it throws IllegalStateException
     * on timeout.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * The same authentication provider fills both auth parameters of the view model.
     */
    private fun accountViewModel(analytics: AnalyticsAccount = Analytics()) =
        AccountViewModelDefault(config, analytics, FetchProfileUseCase(store, users), UpdateProfileUseCase(users), auth, auth)

    @Test
    fun profileViewAndEditRefusesABadPostalCodeThenSaves() {
        val analytics = Analytics()
        val viewModel = accountViewModel(analytics)
        viewModel.onRefresh()
        await { viewModel.uiStateFlow.value.profileState != null }
        val profile = viewModel.uiStateFlow.value.profileState!!
        assertTrue(viewModel.uiStateFlow.value.isSignedIn)
        assertEquals("Jane S", profile.cardTitle())
        assertEquals("H2X1Y4", profile.postalCode)

        viewModel.onEditProfileView()
        val edit = viewModel.uiStateFlow.value.profileEditState!!
        // The postal code 12345 is expected to fail validation, so the save sets a field error,
        // leaves the edit state open and records no analytics save.
        viewModel.onEditProfileValueChanged(edit.copy(postalCode = "12345", lastName = "Doe"))
        viewModel.onEditProfileSave()
        assertNotNull(viewModel.uiStateFlow.value.profileEditState!!.postalCodeError)
        assertEquals(0, analytics.saves)

        // The edit state is read again so the lastName change made above is kept along with the
        // new postal code.
        viewModel.onEditProfileValueChanged(viewModel.uiStateFlow.value.profileEditState!!.copy(postalCode = "K1A0B1"))
        viewModel.onEditProfileSave()
        // An accepted save closes the edit state at once, before the profile reloads with the new
        // last name.
        assertNull(viewModel.uiStateFlow.value.profileEditState)
        await { viewModel.uiStateFlow.value.profileState?.lastName == "Doe" }
        // Reads the profile back from the stub, which shows the save reached the server.
        assertEquals("K1A0B1", runBlocking { users.get().getOrThrow() }.postalCode)
        assertEquals(1, analytics.saves)
    }

    @Test
    fun signedOutAccountShowsTheSignInViewWithoutFetching() {
        // The session is cleared before the view model is built, so the view model starts signed
        // out.
        store.invalidateSession()
        val viewModel = accountViewModel()
        viewModel.onRefresh()
        assertFalse(viewModel.uiStateFlow.value.isSignedIn)
        assertNull(viewModel.uiStateFlow.value.profileState)
        // No request reached the stub, so the refresh did not fetch a profile.
        assertEquals(0, server.requestCount)
        assertTrue(runBlocking { users.delete() }.isFailure)
    }
}
