package ca.zalbezo.userapp.modules.my_garage

import ca.zalbezo.common.domain.services.user_account.isLoggedIn
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.ShadowFirebaseAnalytics
import ca.zalbezo.testing.composeTexts
import ca.zalbezo.testing.openMyGarage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.signInWithEmail
import ca.zalbezo.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The account tab as the launcher opens the app (its analytics providers, Comscore's among them, registered): an
 * email sign-in signs the MSAL stand-in's test account in and shows it (CAT user cat-1 of backend/garage.json), its
 * password can be changed, and sign-out shows the signed-out tab again.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {
    @Test
    fun anEmailSignInShowsTheAccountItsPasswordChangesAndSignOutReturnsToTheSignedOutTab() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            openMyGarage()
            signInWithEmail()

            // Edit password runs B2C's password-change policy for the signed-in account (the MSAL stand-in keeps
            // the authorities it signed in under); it is no new sign-in, and the user stays signed in.
            tap("Password")
            val msal = RuntimeEnvironment.getApplication().getSharedPreferences("msal.00000000-0000-0000-0000-000000000000", 0)
            assertNotNull(settle { msal.getStringSet("authorities", null)?.firstOrNull { "B2C_1A_PASSWORDCHANGE" in it } })
            assertEquals(1, ShadowFirebaseAnalytics.events.count { it.getString("event") == "login" })
            assertEquals("cat-1", userAccountStore.session?.privateCatId)

            tap("Sign out")
            assertNotNull(settle { composeTexts().takeIf { "Sign in or sign up with email" in it } })
            assertFalse(isLoggedIn())
        } finally {
            server.shutdown()
        }
    }
}
