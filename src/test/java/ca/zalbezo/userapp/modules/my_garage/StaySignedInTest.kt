/*
 * Signs in once through a B2CAuthenticationService of its own, as an earlier app start would, then
 * opens the tab as a fresh start. It checks that the stored session survives and that the first
 * authorised backend call carries a token different from the one saved at sign-in. The service is
 * initialized with a request whose onSuccess starts the email login, so initialization finishes
 * before the login runs, and any authentication error is thrown to fail the test. The server's
 * recorded requests are scanned for the listings call to read its Authorization header.
 */
package ca.zalbezo.userapp.modules.my_garage

import android.app.Activity
import android.content.Context
import ca.zalbezo.common.domain.services.authentication.AuthenticationError
import ca.zalbezo.common.domain.services.authentication.AuthenticationLoginRequest
import ca.zalbezo.common.domain.services.authentication.AuthenticationLoginRequestParams
import ca.zalbezo.common.domain.services.authentication.AuthenticationRequest
import ca.zalbezo.common.domain.services.authentication.AuthenticationService
import ca.zalbezo.common.domain.services.authentication.AuthenticationType
import ca.zalbezo.common.domain.services.user_account.UserAccountStore
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsUiEvent
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.openMyGarage
import ca.zalbezo.testing.settle
import ca.zalbezo.userapp.modules.authentication.domain.services.b2cAuth.B2CAuthenticationService
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Signed in at an earlier start, the user stays signed in at the next one, and the first call that needs the token
 * (my garage's listings) carries a token renewed silently through the MSAL stand-in, not the stored one. In a class of
 * its own: B2CAuthenticationProvider keeps one sign-in service for the whole process, so here it starts fresh as
 * after a restart, while the earlier start's sign-in ran on a service of its own.
 */
@RunWith(RobolectricTestRunner::class)
class StaySignedInTest {
    @Test
    fun aSignedInUserStaysSignedInAfterARestartAndTheFirstTokenCallCarriesARenewedToken() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // The earlier start: an email sign-in, as MyGarageAuthController makes it.
            val earlier = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Gives the service an activity context and the app's shared account store, where the
            // session is written.
            val useCase = object : AuthenticationService.UseCase {
                override val context: Context = earlier
                override val storage: UserAccountStore get() = userAccountStore
            }
            val login = object : AuthenticationLoginRequest {
                override fun getParams() = AuthenticationLoginRequestParams(AuthenticationType.Email, "uuid-1")
                override fun onSuccess() {}
                override fun onFailure(authenticationError: AuthenticationError) = throw authenticationError
            }
            val service = B2CAuthenticationService()
            service.initialize(useCase, object : AuthenticationRequest {
                // The login may only start after initialization succeeds, so it is started from
                // this callback.
                override fun onSuccess() = service.requestLogin(login)
                override fun onFailure(authenticationError: AuthenticationError) = throw authenticationError
            })
            // settle waits until the login has stored a token; that token is the one the later
            // call must no longer carry.
            val signInToken = settle { userAccountStore.session?.token }!!

            // This start, from the launcher: the account tab shows the user signed in; the listings fetch ensures a valid
            // token first.
            val garage = openMyGarage().second
            // The signed-in state is read from the account view model, and the last name comes
            // from the backend's profile.
            assertEquals("Sample", settle { garage.accountViewModel.uiStateFlow.value.takeIf { it.isSignedIn }?.profileState }!!.lastName)

            garage.manageListingsViewModel.onUiEvent(ManageListingsUiEvent.Refresh.Click)
            // takeRequest with a zero timeout returns null when no request is queued, which ends
            // the sequence; requests before the listings call are skipped.
            val fetch = settle { generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.firstOrNull { it.path!!.startsWith("/api/v1/adsells/get") } }!!
            // The header must differ from the sign-in token and match the token the store now
            // holds, so the renewed token was also saved.
            assertNotEquals("Bearer $signInToken", fetch.getHeader("Authorization"))
            assertEquals("Bearer ${userAccountStore.session!!.token}", fetch.getHeader("Authorization"))
        } finally {
            server.shutdown()
        }
    }
}
