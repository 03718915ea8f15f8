package ca.zalbezo.userapp.modules.authentication

import android.app.Activity
import android.content.Context
import android.os.Looper
import ca.zalbezo.common.domain.services.authentication.AuthenticationError
import ca.zalbezo.common.domain.services.authentication.AuthenticationLoginRequest
import ca.zalbezo.common.domain.services.authentication.AuthenticationLoginRequestParams
import ca.zalbezo.common.domain.services.authentication.AuthenticationService
import ca.zalbezo.common.domain.services.authentication.AuthenticationType
import ca.zalbezo.common.domain.services.user_account.UserAccountStore
import ca.zalbezo.userapp.modules.authentication.domain.services.b2cAuth.B2CAuthenticationService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in service on the served MSAL, with the app's MSAL config (res/raw/b2c_auth_config_trader)
 * and manifest: the client is created; with no B2C service reachable a sign-in reports the generic error.
 */
@RunWith(RobolectricTestRunner::class)
class B2CAuthenticationServiceTest {
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private open class Request(val type: AuthenticationType = AuthenticationType.Email) : AuthenticationLoginRequest {
        var outcome: String? = null
        override fun getParams() = AuthenticationLoginRequestParams(type, "uuid-1")
        override fun onSuccess() { outcome = "success" }
        override fun onFailure(authenticationError: AuthenticationError) { outcome = authenticationError.message }
    }

    @Test
    fun signInWithoutTheB2CServiceReportsTheGenericError() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val useCase = object : AuthenticationService.UseCase {
            override val context: Context = activity
            override val storage: UserAccountStore get() = error("no session is stored on failure")
        }
        val service = B2CAuthenticationService()
        val init = Request()
        service.initialize(useCase, init)
        await { init.outcome != null }
        assertEquals("success", init.outcome)

        runBlocking { service.ensureValidToken() } // no signed-in user: nothing to refresh
        val login = Request(AuthenticationType.Google)
        service.requestLogin(login)
        await { login.outcome != null }
        assertEquals(activity.getString(ca.zalbezo.userapp.R.string.error_generic_api), login.outcome)
    }
}
