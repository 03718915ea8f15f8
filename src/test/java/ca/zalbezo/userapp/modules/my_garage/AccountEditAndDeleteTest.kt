/*
 * Signs in through the account tab against the local backend and checks the profile form's
 * validation, the profile save, account deletion and the preference-center link. Each test opens
 * the tab with openMyGarage, keeps the controller in tabs and signs in; the shared After closes
 * that activity and stops the server. Backend effects are checked by reading the server's CAT
 * users endpoint directly through catUser, not through the UI.
 */
package ca.zalbezo.userapp.modules.my_garage

import ca.zalbezo.common.domain.services.user_account.isLoggedIn
import ca.zalbezo.my_garage.R
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.close
import ca.zalbezo.testing.composeTexts
import ca.zalbezo.testing.openMyGarage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.signInWithEmail
import ca.zalbezo.testing.tap
import ca.zalbezo.testing.type
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * The account tab as the launcher opens the app, signed in with email (CAT user cat-1 of backend/garage.json): the
 * profile form refuses a one-letter first name and a short phone number, then saves good ones to the backend's CAT
 * users; deleting the account sends the delete request and the tab goes back to signed-out; the preference center opens.
 */
@RunWith(RobolectricTestRunner::class)
class AccountEditAndDeleteTest {
    /**
     * JUnit creates a new instance for each test, so every test starts a server on the same fixed
     * port; stop must shut it down so the next start can bind the port.
     */
    private val server: MockWebServer = BackendServer.start(BackendServer.DEFAULT_PORT)
    private var tabs: ActivityController<MainTabsActivity>? = null

    @After
    fun stop() {
        // tabs is null when a test failed before opening the tab; close is then skipped.
        tabs?.let(::close)
        server.shutdown()
    }

    /**
     * A plain HTTP read of the backend's stored user, made outside the app, so the assertions see
     * what the save or delete actually changed.
     */
    private fun catUser() = OkHttpClient().newCall(Request.Builder().url(server.url("/api/v1/users?catId=cat-1")).build()).execute()

    @Test
    fun theProfileFormRefusesAShortNameAndABadPhoneThenSavesToTheBackend() {
        tabs = openMyGarage().first
        signInWithEmail()
        tap("First name") // the profile card's row opens the form
        type("First name*", "J")
        type("Phone number", "514555")
        tap("Save changes")
        // Both messages must show together: "J" is one character and "514555" is six digits, short
        // of the 2 and 10 that the messages name.
        assertNotNull(settle { composeTexts().takeIf { it.containsAll(listOf("Must be at least 2 characters", "Must be 10 digits")) } })

        type("First name*", "Joan")
        type("Phone number", "4165550199")
        tap("Save changes")
        // The save refetches the profile, which the backend now gives with the new values.
        assertNotNull(settle { composeTexts().takeIf { "Joan" in it } })
        // The body is parsed as JSON, and its firstName and cellPhoneNumber fields must hold the
        // values just saved.
        val user = JsonParser.parseString(catUser().body!!.string()).asJsonObject
        assertEquals("Joan", user["firstName"].asString)
        assertEquals("4165550199", user["cellPhoneNumber"].asString)
    }

    @Test
    fun deletingTheAccountRemovesTheUserAndShowsTheSignedOutTab() {
        tabs = openMyGarage().first
        signInWithEmail()
        tap("Delete account") // the signed-in footer's link, on in the datafile
        tap("Next")
        tap("Delete my account")
        // The delete request removes the user; the confirmation dialog's OK signs out silently.
        tap("OK")
        assertNotNull(settle { composeTexts().takeIf { "Sign in or sign up with email" in it } })
        assertFalse(isLoggedIn())
        // A 404 shows that the backend no longer has cat-1 after the delete.
        assertEquals(404, catUser().code)
    }

    /** The preference center row (signed in; on in the datafile) opens the profile's preference page on this machine's host. */
    @Test
    fun thePreferenceCenterRowOpensTheProfilesPreferencePage() {
        val (controller, garage) = openMyGarage()
        tabs = controller
        signInWithEmail()
        tap(RuntimeEnvironment.getApplication().getString(R.string.preference_center))
        val account = garage.accountViewModel
        val state = settle { account.uiStateFlow.value.takeIf { it.isPreferenceCenterVisible } }!!
        // The URL is built from the config's host and the id the view model holds; settle waits
        // for isPreferenceCenterVisible, so that id is set before it is used.
        assertEquals("http://localhost:8989/preference-center?profileId=profile-1", account.config.getPreferenceCenterUrl(state.preferenceCenterId))
    }
}
