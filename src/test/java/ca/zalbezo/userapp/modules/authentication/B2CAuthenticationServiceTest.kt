/*
 * Drives the account tab's email sign-in twice against the local backend: first with the next MSAL
 * request set to be cancelled, then with it set to fail. After each attempt it checks that the
 * user is still signed out and the sign-in button is back on screen. A final sign-in with nothing
 * set must then succeed, so neither outcome can leave the flow stuck. The server shuts down in
 * finally, so a failed assertion does not hold the port for later tests.
 */
package ca.zalbezo.userapp.modules.authentication

import android.os.Looper
import ca.zalbezo.common.domain.services.user_account.isLoggedIn
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.composeTexts
import ca.zalbezo.testing.openMyGarage
import ca.zalbezo.testing.signInWithEmail
import ca.zalbezo.testing.tap
import com.microsoft.identity.client.PublicClientApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in service on the MSAL stand-in, with the app's MSAL config (res/raw/b2c_auth_config_trader), from the My
 * Garage account tab as the launcher opens the app: a sign-in the user cancels reports nothing and a failed one
 * reports the generic error to the tab, which refreshes; either leaves the app signed out, and the next sign-in
 * goes through.
 */
@RunWith(RobolectricTestRunner::class)
class B2CAuthenticationServiceTest {
    @Test
    fun aCancelledOrFailedSignInLeavesTheAppSignedOut() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            openMyGarage()
            for (next in listOf(PublicClientApplication::cancelNextRequest, PublicClientApplication::failNextRequest)) {
                next()
                tap("Sign in or sign up with email")
                // Runs the main looper's queued work so that the MSAL callback and the tab's
                // refresh have happened before the assertions.
                shadowOf(Looper.getMainLooper()).idle()
                assertFalse(isLoggedIn())
                assertTrue(composeTexts().toString(), "Sign in or sign up with email" in composeTexts())
            }
            signInWithEmail()
        } finally {
            server.shutdown()
        }
    }
}
