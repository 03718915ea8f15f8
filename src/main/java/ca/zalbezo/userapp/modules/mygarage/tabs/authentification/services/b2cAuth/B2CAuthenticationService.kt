/*
 * Implements the authentication service on the MSAL multiple-account client, using B2C policies.
 * initialize must run first: it stores the use case and creates the client. Until then, login,
 * password reset and password change return silently. Interactive flows get their parameters from
 * buildAcquireTokenParameters. Their shared callback reloads the cached accounts; for the
 * sign-up/sign-in policy it also builds a session from token claims, sends analytics and stores
 * the session. Password change first gets a token silently for the first cached user, then starts
 * the interactive flow. b2cUsers is refreshed by loadAccounts after client creation, after each
 * interactive success and after account removal.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.b2cAuth

import android.app.Activity
import android.content.Context

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.extensions.empty
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.AuthenticationError
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.AuthenticationLoginRequest
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.AuthenticationLoginRequestParams
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.AuthenticationRequest
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.AuthenticationType
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.IAuthenticationService
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.storage.AuthenticationSession
import ca.zalbezo.userapp.util.stores.UserAppStore
import ca.zalbezo.utils.Hash
import ca.zalbezo.utils.constants.UserAppConstants

import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException

import java.util.AbstractMap

class B2CAuthenticationService : IAuthenticationService {
    companion object {
        /**
         * Query key whose value is empty for Email logins, though it is still sent.
         */
        private const val domainHintKey = "domain_hint"
        /**
         * Values sent as domain_hint for Facebook and Google logins.
         */
        const val domainHintFacebook = "facebook.com"
        const val domainHintGoogle = "google.com"
        /**
         * Token claim keys read by createSession.
         */
        private const val usernameClaim = "username"
        private const val nameClaim = "name"
        private const val givenNameClaim = "given_name"
        private const val idpClaim = "idp"
        private const val emailClaim = "email"
        private const val catIdClaim = "extension_catId"
        private const val profileIdClaim = "extension_profileId"
        private const val subClaim = "sub"
        /**
         * Sent as "false" only for Email logins.
         */
        private const val socialIdpsKey = "social_idps"
    }

    /**
     * Host dependencies passed to initialize: the activity used for interactive sign-in,
     * configuration and error strings, and the store that receives sessions.
     */
    interface UseCase {
        val activity: Activity
        val storage: UserAppStore
    }

    /**
     * Set only by initialize and never cleared; it is null before the first call.
     */
    private var useCase: UseCase? = null
    /**
     * Created once; a later initialize reuses it and reports success immediately.
     */
    private var msalApplication: IMultipleAccountPublicClientApplication? = null
    /**
     * Cached signed-in users, replaced on each successful loadAccounts. Only the first entry is
     * used for sign-out and for silent token requests.
     */
    private var b2cUsers: List<B2CUser> = emptyList()

    /**
     * Every failure reported to callers uses this one localized message, with the MSAL exception
     * attached for detail.
     */
    private fun createGenericError(context: Context, exception: Exception?): AuthenticationError {
        return AuthenticationError(context.getString(R.string.error_generic_api), exception)
    }

    private fun domainHintFor(params: AuthenticationLoginRequestParams): String {
        return when (params.authenticationType) {
            AuthenticationType.Google -> domainHintGoogle
            AuthenticationType.Facebook -> domainHintFacebook
            else -> String.empty()
        }
    }

    /**
     * Builds the extra query string for the authorize request. For example, a Google login yields
     * domain_hint=google.com, uuid and original_source_system=Android. An Email login yields an
     * empty domain_hint, social_idps=false, uuid and original_source_system.
     */
    private fun buildAuthorizationParams(request: AuthenticationRequest?): MutableList<Map.Entry<String, String>> {


        // Reset and change requests, or a null request, are not login requests, so they get an
        // empty list.
        val params = (request as? AuthenticationLoginRequest)?.params ?: return mutableListOf()

        val authQueryParameters = mutableListOf<Map.Entry<String, String>>()

        val domainHint = domainHintFor(params)
        authQueryParameters.add(AbstractMap.SimpleEntry(domainHintKey, domainHint))

        if (params.authenticationType == AuthenticationType.Email) {
            authQueryParameters.add(AbstractMap.SimpleEntry(socialIdpsKey, "false"))
        }

        authQueryParameters.add(AbstractMap.SimpleEntry("uuid", params.uuid))
        authQueryParameters.add(AbstractMap.SimpleEntry("original_source_system", "Android"))

        return authQueryParameters
    }

    /**
     * Returns null before initialize, and callers treat that as a silent no-op. The callback is
     * bound to the policy, so success handling knows whether to build a session.
     */
    private fun buildAcquireTokenParameters(
        policy: String,
        request: AuthenticationRequest?,
        prompt: Prompt
    ): AcquireTokenParameters? {
        val useCase = this.useCase ?: return null

        // The configuration is rebuilt from the activity on every call, and the authority is
        // looked up by policy name.
        val b2cConfig = B2CConfiguration(useCase.activity)
        val authority = b2cConfig.getAuthorityFromPolicyName(policy)

        val authQueryParameters = buildAuthorizationParams(request)
        val callback = createAuthenticationCallback(policy, request)

        return AcquireTokenParameters.Builder()
            .startAuthorizationFromActivity(useCase.activity)
            .fromAuthority(authority)
            .withScopes(b2cConfig.scopes)
            .withPrompt(prompt)
            .withCallback(callback)
            .withAuthorizationQueryStringParameters(authQueryParameters)
            .build()
    }

    /**
     * Silent variant: it uses only the cached account, the policy's authority and the scopes, with
     * no activity, prompt or query parameters. It returns null before initialize.
     */
    private fun buildSilentTokenParameters(
        account: IAccount,
        policy: String,
        callback: SilentAuthenticationCallback
    ): AcquireTokenSilentParameters? {
        val useCase = this.useCase ?: return null

        val b2cConfig = B2CConfiguration(useCase.activity)
        val authority = b2cConfig.getAuthorityFromPolicyName(policy)

        return AcquireTokenSilentParameters.Builder()
            .fromAuthority(authority)
            .forAccount(account)
            .withCallback(callback)
            .withScopes(b2cConfig.scopes)
            .build()
    }

    /**
     * Signs out only the first cached user, then reloads accounts so b2cUsers reflects the
     * removal. With no client or no cached user, it does nothing and calls neither callback.
     */
    private fun removeAccount(request: AuthenticationRequest?) {
        val msalApp = this.msalApplication ?: return

        val user = this.b2cUsers.firstOrNull() ?: return
        user.signOutAsync(msalApp, object : IMultipleAccountPublicClientApplication.RemoveAccountCallback {
            override fun onRemoved() {
                loadAccounts(request)
            }

            override fun onError(exception: MsalException) {
                // Failure is reported only when a use case exists to supply the localized message.
                val useCase = this@B2CAuthenticationService.useCase ?: return
                request?.onFailure(createGenericError(useCase.activity, exception))
            }
        })
    }

    /**
     * Reads the newUser claim. A missing claim or a non-Boolean value counts as an existing user.
     */
    private fun isNewUser(authenticationResult: IAuthenticationResult): Boolean {
        return authenticationResult.account.claims?.get("newUser") as? Boolean ?: false
    }

    /**
     * Success updates the cache without calling the request back; only errors reach the request.
     */
    private fun loadAccounts(request: AuthenticationRequest?) {
        val msalApp = this.msalApplication ?: return
        msalApp.getAccounts(object: IPublicClientApplication.LoadAccountsCallback {
            override fun onTaskCompleted(result: List<IAccount>) {
                b2cUsers = B2CUser.getB2CUsersFromAccountList(result)
            }

            override fun onError(exception: MsalException) {
                val useCase = this@B2CAuthenticationService.useCase ?: return
                request?.onFailure(createGenericError(useCase.activity, exception))
            }
        })
    }

    /**
     * Stores the new session and drops any shell account. With no use case, both calls are
     * skipped.
     */
    private fun saveSession(authenticationSession: AuthenticationSession) {
        this.useCase?.storage?.storeSession(authenticationSession)
        this.useCase?.storage?.clearShellAccount()
    }

    /**
     * The event carries a SHA-256 hash of the email, falling back to catId. With neither present,
     * no event is sent.
     */
    private fun sendLoginAnalytics(authenticationSession: AuthenticationSession) {
        val email = authenticationSession.email ?: authenticationSession.catId ?: return
        AnalyticsCore.sendEvent(
            AnalyticsEvent.LoginSuccess(
                AnalyticValuesMapper.mapToAnalyticsSSOAccountType(authenticationSession.accountTypeAsSSOType),
                AnalyticsMyGarageScreen.MY_GARAGE,
                authenticationSession.catId,
                Hash.sha256(email, UserAppConstants.UTF_8)
            )
        )
    }

    /**
     * Maps account claims to session fields. Each claim is cast to String?, so a missing claim, or
     * missing claims, become null.
     */
    private fun createSession(authenticationResult: IAuthenticationResult): AuthenticationSession {
        val claims = authenticationResult.account.claims
        return AuthenticationSession(
            authenticationResult.accessToken,
            claims?.get(catIdClaim) as String?,
            claims?.get(profileIdClaim) as String?,
            claims?.get(subClaim) as String?,
            claims?.get(emailClaim) as String?,
            claims?.get(usernameClaim) as String?,
            claims?.get(nameClaim) as String?,
            claims?.get(givenNameClaim) as String?,
            claims?.get(idpClaim) as String?
        )
    }

    /**
     * Must run before any other call. It always stores the new use case, even when the client
     * already exists, so a later activity replaces the earlier one. The client is built from a
     * bundled raw configuration resource.
     */
    fun initialize(useCase: UseCase, initializationRequest: AuthenticationRequest) {
        this.useCase = useCase
        // With an existing client, success is reported and accounts are not reloaded.
        if (this.msalApplication != null) { initializationRequest.onSuccess(); return }
        PublicClientApplication.createMultipleAccountPublicClientApplication(useCase.activity.applicationContext, R.raw.b2c_auth_config_trader, object : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
            override fun onCreated(application: IMultipleAccountPublicClientApplication) {
                this@B2CAuthenticationService.msalApplication = application
                // Success is reported before accounts load, so b2cUsers may still be empty when
                // the caller continues.
                initializationRequest.onSuccess()
                loadAccounts(initializationRequest)
            }

            override fun onError(exception: MsalException) {
                initializationRequest.onFailure(createGenericError(useCase.activity, exception))
            }
        })
    }

    /**
     * The local store is cleared at once, while the MSAL account removal runs asynchronously. The
     * store is cleared even when there is no client or cached user.
     */
    override fun invalidateSession(invalidateSessionRequest: AuthenticationRequest?) {
        removeAccount(invalidateSessionRequest)
        this.useCase?.storage?.invalidateSession()
    }

    /**
     * Interactive sign-up/sign-in with an account picker. No callback fires if initialize has not
     * run.
     */
    override fun requestLogin(loginRequest: AuthenticationLoginRequest?) {
        val msalApp = this.msalApplication ?: return
        val parameters = buildAcquireTokenParameters("B2C_1A_SIGNUP_SIGNIN", loginRequest, Prompt.SELECT_ACCOUNT) ?: return
        msalApp.acquireToken(parameters)

    }

    /**
     * Works in two steps. First a silent token is fetched under the sign-up/sign-in policy, which
     * refreshes the saved session. Then the interactive password-change policy runs. With no
     * cached user, nothing happens and no callback fires.
     */
    override fun requestPasswordChange(passwordChangeRequest: AuthenticationRequest?) {
        val msalApp = this.msalApplication ?: return
        val callback = object : SilentAuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult?) {
                authenticationResult ?: return
                loadAccounts(passwordChangeRequest)
                val session = createSession(authenticationResult)
                saveSession(session)

                // The interactive callback treats this policy as non-login, so it only reloads
                // accounts and reports success.
                val parameters = buildAcquireTokenParameters("B2C_1A_PASSWORDCHANGE", passwordChangeRequest, Prompt.WHEN_REQUIRED) ?: return
                msalApp.acquireToken(parameters)
            }

            override fun onError(exception: MsalException?) {
                val useCase = useCase ?: return
                val activity = useCase.activity ?: return
                passwordChangeRequest?.onFailure(createGenericError(activity, exception))
            }
        }

        val b2cUser = this.b2cUsers.firstOrNull() ?: return
        // Uses the first account of the first cached user.
        val parameters = buildSilentTokenParameters(b2cUser.accounts.first(), "B2C_1A_SIGNUP_SIGNIN", callback) ?: return
        msalApp.acquireTokenSilentAsync(parameters)
    }

    /**
     * Prompt.LOGIN forces credential entry. The callback saves no session for this policy.
     */
    override fun requestPasswordReset(passwordResetRequest: AuthenticationRequest?) {
        val msalApp = this.msalApplication ?: return
        val parameters = buildAcquireTokenParameters("B2C_1A_PASSWORDRESET", passwordResetRequest, Prompt.LOGIN) ?: return
        msalApp.acquireToken(parameters)
    }

    /**
     * Shared by all interactive flows. Only the sign-up/sign-in policy produces a session and
     * analytics: new users trigger a registration event, others a login event. Cancellation is
     * ignored, so the request receives no callback.
     */
    private fun createAuthenticationCallback(policy: String, request: AuthenticationRequest?): AuthenticationCallback {
        return object : AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult?) {
                authenticationResult ?: return
                loadAccounts(request)

                if (policy == "B2C_1A_SIGNUP_SIGNIN") {
                    val session = createSession(authenticationResult)
                    if (isNewUser(authenticationResult)) {
                        AnalyticsCore.sendEvent(AnalyticsEvent.AccountRegistrationSuccess())
                    } else {
                        sendLoginAnalytics(session)
                    }

                    // The session is saved after analytics, for both new and returning users.
                    saveSession(session)
                }
                // Reported for every policy once success handling finishes, even though the
                // account reload may still be pending.
                request?.onSuccess()
            }

            override fun onError(exception: MsalException?) {
                val useCase = useCase ?: return
                request?.onFailure(createGenericError(useCase.activity, exception))
            }

            override fun onCancel() {}
        }
    }
}
