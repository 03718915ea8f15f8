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
import com.microsoft.identity.client.PublicClientApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in service on the MSAL stand-in, with the app's MSAL config (res/raw/b2c_auth_config_trader): a
 * sign-in the user cancels reports nothing and signs no account in; a failed one reports the generic error.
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
    fun aCancelledSignInLeavesItSignedOutAndAFailedOneReportsTheGenericError() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val useCase = object : AuthenticationService.UseCase {
            override val context: Context = activity
            override val storage: UserAccountStore get() = error("no session is stored while signed out")
        }
        fun started() = B2CAuthenticationService().also { service ->
            val init = Request()
            service.initialize(useCase, init)
            await { init.outcome != null }
            assertEquals("success", init.outcome)
            shadowOf(Looper.getMainLooper()).idle() // accounts loaded
        }
        val service = started()

        PublicClientApplication.cancelNextRequest()
        val cancelled = Request()
        service.requestLogin(cancelled)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(cancelled.outcome)
        runBlocking { started().ensureValidToken() } // a later start finds no account: nothing to refresh or store

        PublicClientApplication.failNextRequest()
        val failed = Request(AuthenticationType.Google)
        service.requestLogin(failed)
        await { failed.outcome != null }
        assertEquals(activity.getString(ca.zalbezo.userapp.R.string.error_generic_api), failed.outcome)
    }
}
