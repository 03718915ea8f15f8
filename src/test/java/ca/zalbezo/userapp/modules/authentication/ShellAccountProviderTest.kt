package ca.zalbezo.userapp.modules.authentication

import ca.zalbezo.common.domain.services.user_account.isL1User
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ShellAccountProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-out user gets one shell (anonymous) account from the CAT API, kept in the app's account store. */
@RunWith(RobolectricTestRunner::class)
class ShellAccountProviderTest {
    @Test
    fun oneShellAccountIsCreatedAndKept() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            ShellAccountProvider().provideShellAccount()
            val end = System.currentTimeMillis() + 10000
            while (userAccountStore.getShellAccount() == null) {
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(10)
            }
            val catId = userAccountStore.getShellAccount()!!.privateCatId
            ShellAccountProvider().provideShellAccount()
            Thread.sleep(200)
            assertEquals(catId, userAccountStore.getShellAccount()!!.privateCatId)
            // Signed out with a shell account's private id: an L1 user.
            assertTrue(isL1User())
        } finally {
            server.shutdown()
        }
    }
}
