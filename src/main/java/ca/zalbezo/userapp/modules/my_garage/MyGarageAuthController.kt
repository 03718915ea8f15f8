/*
 * Runs sign-in, password change and sign-out for the My Garage fragment. Every action first
 * initializes the shared B2C service with a use case built from the fragment's current activity
 * and the global account store, and only then calls the service. The single refresh request acts
 * as the callback, so the account view model reloads on success, on failure and when
 * initialization fails.
 */
package ca.zalbezo.userapp.modules.my_garage

import android.content.Context
import ca.zalbezo.common.domain.services.authentication.AuthenticationError
import ca.zalbezo.common.domain.services.authentication.AuthenticationLoginRequest
import ca.zalbezo.common.domain.services.authentication.AuthenticationLoginRequestParams
import ca.zalbezo.common.domain.services.authentication.AuthenticationRequest
import ca.zalbezo.common.domain.services.authentication.AuthenticationService
import ca.zalbezo.common.domain.services.authentication.AuthenticationType
import ca.zalbezo.common.domain.services.user_account.UserAccountStore
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.userapp.modules.authentication.domain.services.b2cAuth.B2CAuthenticationService
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.B2CAuthenticationProvider

/**
 * The account tab's sign-in actions, run through the B2C service on the fragment's activity; each
 * finished action refreshes the account tab so it follows the signed-in state.
 */
internal class MyGarageAuthController(private val fragment: MyGarageFragment) {

    private val useCase = object : AuthenticationService.UseCase {
        // Read on every access, so it is null while the fragment is not attached to an activity.
        override val context: Context? get() = fragment.activity
        override val storage: UserAccountStore get() = userAccountStore
    }

    private val refresh = object : AuthenticationRequest {
        override fun onSuccess() = fragment.accountViewModel.onRefresh()
        override fun onFailure(authenticationError: AuthenticationError) = fragment.accountViewModel.onRefresh()
    }

    /**
     * Initializes before each action. If initialization fails, the tab is only refreshed and the
     * action is not run.
     */
    private fun withService(action: (B2CAuthenticationService) -> Unit) =
        service.initialize(useCase, object : AuthenticationRequest {
            override fun onSuccess() = action(service)
            override fun onFailure(authenticationError: AuthenticationError) = refresh.onFailure(authenticationError)
        })

    private fun login(type: AuthenticationType) = withService {
        // Because it delegates to refresh, the login's own success or failure reloads the account
        // view.
        it.requestLogin(object : AuthenticationLoginRequest, AuthenticationRequest by refresh {
            // The params carry the chosen sign-in type and the device's advertising id.
            override fun getParams() = AuthenticationLoginRequestParams(type, AnalyticsIdentifiersService.androidAdvertisingId)
        })
    }

    fun emailLogin() = login(AuthenticationType.Email)

    fun googleLogin() = login(AuthenticationType.Google)

    fun facebookLogin() = login(AuthenticationType.Facebook)

    fun editPassword() = withService { it.requestPasswordChange(refresh) }

    /** Removes the B2C account and the stored session, then shows the signed-out account tab. */
    fun signOut() = withService {
        // refresh is handed to the service, while the local session is dropped and the tab
        // refreshed right away without waiting for the service.
        it.invalidateSession(refresh)
        userAccountStore.invalidateSession()
        refresh.onSuccess()
    }

    /** Sign-out after the account was deleted: same as signOut, on the account tab. */
    fun silentSignOut() {
        // Index 0 is the account tab, the first entry of MyGarageFragment's tab screens.
        fragment.myGarageTabsViewModel.onTabSelected(0)
        signOut()
    }

    /**
     * A getter over the companion's val, so every action uses the single service instance that the
     * providers share.
     */
    private val service get() = B2CAuthenticationProvider.authenticationService
}
