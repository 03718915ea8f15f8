/*
 * Presses each social sign-in button of the account tab in turn against the local backend. Each
 * pass checks that the profile appears, that the session records the matching account type and
 * that exactly one login analytics event names the method. Signing out after each pass brings back
 * the signed-out tab for the next button.
 */
package ca.zalbezo.userapp.modules.my_garage

import ca.zalbezo.common.domain.providers.AccountType
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.ShadowFirebaseAnalytics
import ca.zalbezo.testing.composeTexts
import ca.zalbezo.testing.openMyGarage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Google and Facebook sign-in from the account tab as the launcher opens the app (its analytics providers registered),
 * their buttons shown by the authentication feature's variables. Both buttons take the same path, the B2C sign-in
 * with another identity provider (the request's domain_hint), so one test covers both: the MSAL stand-in signs its
 * test account in with that provider's idp, the account tab fetches the profile from the backend's CAT users and
 * shows it, and the login reaches Firebase Analytics with its method.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    @Test
    fun googleAndFacebookSignInShowTheProfileAndReportTheirMethod() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            openMyGarage()
            for ((button, accountType, method) in listOf(
                Triple("Continue with Google", AccountType.Google, "google"),
                Triple("Continue with Facebook", AccountType.Facebook, "facebook")
            )) {
                // Cleared on each pass so that single sees only this button's login event; a
                // leftover event would make it throw.
                ShadowFirebaseAnalytics.events.clear()
                tap(button)
                assertNotNull(settle { composeTexts().takeIf { "jane.sample@mail.example" in it } })
                // The account type comes from the identity provider the button chose, not from the
                // shared test account.
                assertEquals(accountType, userAccountStore.session!!.accountType)
                assertEquals(method, ShadowFirebaseAnalytics.events.single { it.getString("event") == "login" }.getString("method"))
                // Sign-out restores the signed-out tab, whose buttons the next pass taps.
                tap("Sign out")
            }
        } finally {
            server.shutdown()
        }
    }
}
