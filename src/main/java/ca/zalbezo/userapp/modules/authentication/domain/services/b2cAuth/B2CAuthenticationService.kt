/*
 * Wraps an MSAL multiple-account client to run Azure AD B2C sign-in, password reset, password
 * change, silent token refresh and sign-out. initialize must run first. It records the use case,
 * whose context and storage the other methods read. It then creates the client asynchronously and
 * loads the cached account list. Interactive flows build AcquireTokenParameters from a
 * policy-specific authority, scopes and query-string hints, and their results come back through
 * createLoginCallback. Token results become a UserSession built from the account's claims and
 * written to the use case's storage, and users is reloaded after logins, password changes and
 * account removal.
 */
package ca.zalbezo.userapp.modules.authentication.domain.services.b2cAuth

import android.app.Activity
import android.content.Context
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.common.domain.services.authentication.AuthenticationError
import ca.zalbezo.common.domain.services.authentication.AuthenticationLoginRequest
import ca.zalbezo.common.domain.services.authentication.AuthenticationLoginRequestParams
import ca.zalbezo.common.domain.services.authentication.AuthenticationRequest
import ca.zalbezo.common.domain.services.authentication.AuthenticationService
import ca.zalbezo.common.domain.services.authentication.AuthenticationType
import ca.zalbezo.common.domain.services.user_account.AccountDomainHint
import ca.zalbezo.common.domain.services.user_account.UserSession
import ca.zalbezo.extensions.empty
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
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
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class B2CAuthenticationService :
    AuthenticationService {
    /**
     * Null until the client is created in initialize; while it is null, each request method
     * returns without calling the request back.
     */
    private var publicClientApplication: IMultipleAccountPublicClientApplication? = null
    /**
     * Accounts grouped into B2CUser entries by loadAccounts; token refresh, password change and
     * sign-out act only on the first entry.
     */
    private var users: List<B2CUser> = listOf()
    /**
     * Source of the Context and storage; when it or its context is null, most steps return early,
     * and error reports that need a context are dropped.
     */
    private var useCase: AuthenticationService.UseCase? = null

    fun initialize(
        useCase: AuthenticationService.UseCase,
        initializationRequest: AuthenticationRequest
    ) {
        this.useCase = useCase

        // A second call reuses the existing client and reports success at once, without reloading
        // accounts.
        if (publicClientApplication != null) {
            initializationRequest.onSuccess()
            return
        }

        // Without a context no client is created, and the request gets neither success nor
        // failure.
        val context = useCase.context ?: return

        // Creation is asynchronous; the listener below receives either the client or an
        // MsalException, and config is the raw resource id from B2CConfiguration.
        PublicClientApplication.createMultipleAccountPublicClientApplication(
            context.applicationContext,
            B2CConfiguration.getConfig(),
            object :
                IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
                override fun onError(exception: MsalException) {
                    val error = createGenericError(context, exception)
                    initializationRequest.onFailure(error)
                }

                override fun onCreated(application: IMultipleAccountPublicClientApplication) {
                    publicClientApplication = application
                    // Success is reported only after the account list has loaded, so users is
                    // filled for later token and sign-out calls; a load error goes to the same
                    // request's onFailure.
                    loadAccounts(initializationRequest) { initializationRequest.onSuccess() }
                }
            })
    }

    /**
     * Starts the interactive password-reset policy with Prompt.LOGIN; it returns without a
     * callback if the client is missing or the context is not an Activity.
     */
    override fun requestPasswordReset(passwordResetRequest: AuthenticationRequest?) {
        publicClientApplication?.let { app ->
            val parameters =
                buildAcquireTokenParameters(
                    B2CConfiguration.policyPasswordReset,
                    passwordResetRequest,
                    Prompt.LOGIN
                ) ?: return
            app.acquireToken(parameters)
        }
    }

    /**
     * Interactive sign-up/sign-in; the request's params become query hints through
     * buildQueryParams, and createLoginCallback handles the result.
     */
    override fun requestLogin(loginRequest: AuthenticationLoginRequest?) {
        publicClientApplication?.let { app ->
            val parameters =
                buildAcquireTokenParameters(
                    B2CConfiguration.policySignUpSignIn,
                    loginRequest,
                    Prompt.SELECT_ACCOUNT
                ) ?: return
            app.acquireToken(parameters)
        }
    }

    override fun invalidateSession(invalidateSessionRequest: AuthenticationRequest?) =
        removeAccount(invalidateSessionRequest)

    /**
     * Suspends until a silent refresh for the first cached account finishes. On success the new
     * session is stored; on error the coroutine resumes with an AuthenticationError. With no
     * client, no cached user or no context, it returns at once without refreshing.
     */
    override suspend fun ensureValidToken() {
        val app = publicClientApplication ?: return
        val user = users.firstOrNull() ?: return
        val context = useCase?.context ?: return

        suspendCancellableCoroutine<Unit> { continuation: CancellableContinuation<Unit> ->
            val callback = object : SilentAuthenticationCallback {
                override fun onError(exception: MsalException?) {
                    val error = createGenericError(context, exception)
                    continuation.resumeWithException(error)
                }

                override fun onSuccess(authenticationResult: IAuthenticationResult) {
                    val session = createUserSession(authenticationResult)
                    storeSession(session)
                    continuation.resume(Unit)
                }
            }

            // Relies on each B2CUser holding at least one account, because first() throws on an
            // empty list.
            val parameters = buildSilentTokenParameters(
                context,
                user.accounts.first(),
                B2CConfiguration.policySignUpSignIn,
                callback
            )

            app.acquireTokenSilentAsync(parameters)
        }
    }

    /**
     * Two steps: a silent sign-up/sign-in refresh first stores the current session, then the
     * interactive password-change policy starts with Prompt.WHEN_REQUIRED. If the silent step
     * fails, the failure goes to request and the interactive step does not run.
     */
    override fun requestPasswordChange(request: AuthenticationRequest?) {
        publicClientApplication?.let { application ->
            val user = users.firstOrNull() ?: return
            val context = useCase?.context ?: return

            val callback = object : SilentAuthenticationCallback {
                override fun onSuccess(authenticationResult: IAuthenticationResult) {
                    // Reloads users in the background; the interactive step below does not wait
                    // for it.
                    loadAccounts(request)

                    val session = createUserSession(authenticationResult)
                    storeSession(session)

                    val parameters =
                        buildAcquireTokenParameters(
                            B2CConfiguration.policyPasswordChange,
                            request,
                            Prompt.WHEN_REQUIRED
                        ) ?: return
                    application.acquireToken(parameters)
                }

                override fun onError(exception: MsalException?) {
                    val error = createGenericError(context, exception)
                    request?.onFailure(error)
                }
            }

            val parameters =
                buildSilentTokenParameters(
                    context,
                    user.accounts.first(),
                    B2CConfiguration.policySignUpSignIn,
                    callback
                )
            application.acquireTokenSilentAsync(parameters)
        }
    }

    /**
     * Each error passed to callers carries the same localized generic message, together with the
     * original exception.
     */
    private fun createGenericError(context: Context, exception: Exception?) =
        AuthenticationError(context.getString(R.string.error_generic_api), exception)

    /**
     * Shared result handler for all interactive flows; policyName decides whether a session is
     * created.
     */
    private fun createLoginCallback(policyName: String, request: AuthenticationRequest?) =
        object : AuthenticationCallback {
            override fun onCancel() {
                // No response needed.
            }

            override fun onError(exception: MsalException?) {
                // Without a context the error is dropped and request is never completed.
                val context = useCase?.context ?: return
                val error = createGenericError(context, exception)
                request?.onFailure(error)
            }

            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                loadAccounts(request)
                // Only sign-up/sign-in stores a session and sends analytics; password reset and
                // password change only reload accounts and report success.
                if (policyName == B2CConfiguration.policySignUpSignIn) {
                    val userSession = createUserSession(authenticationResult)
                    // A newUser claim of true counts as a registration; anything else, including a
                    // missing claim, counts as a login.
                    if (isNewUser(authenticationResult)) {
                        val analyticsSSOAccountType = AnalyticValuesMapper.mapToAnalyticsSSOAccountType(userSession.accountType)
                        AnalyticsCore.sendEvent(AnalyticsEvent.AccountRegistrationSuccess(analyticsSSOAccountType))
                    } else {
                        sendLoginAnalytics(userSession)
                    }
                    storeSession(userSession)
                }
                // Success is reported without waiting for loadAccounts to finish.
                request?.onSuccess()
            }
        }

    private fun buildAcquireTokenParameters(
        policyName: String,
        authenticationRequest: AuthenticationRequest?,
        prompt: Prompt
    ): AcquireTokenParameters? {
        // Interactive flows need an Activity to launch the authorization UI; any other context
        // yields null, and the callers then skip the request.
        val context = useCase?.context as? Activity ?: return null
        val config = B2CConfiguration(context)
        val authority = config.getAuthorityFromPolicyName(policyName)
        val queryParams = buildQueryParams(authenticationRequest)

        return AcquireTokenParameters.Builder()
            .startAuthorizationFromActivity(context)
            .fromAuthority(authority)
            .withScopes(config.scopes)
            .withPrompt(prompt)
            .withCallback(
                createLoginCallback(
                    policyName,
                    authenticationRequest
                )
            )
            .withAuthorizationQueryStringParameters(queryParams)
            .build()
    }

    /**
     * Builds query parameters for the identity provider based on the provided authentication request.
     *
     * This function constructs a list of query parameters tailored for B2C authentication.
     * It determines the domain hint based on the authentication type (Facebook or Google),
     * indicates whether to use social identity providers for email authentication,
     * includes a UUID if the remote configuration feature is not enabled, and sets
     * the original source system to "Android".
     *
     * @param authenticationRequest The authentication request containing parameters and the authentication type.
     * @return A list of key-value pairs representing the query parameters.
     *         Returns an empty list if the authentication request is not an instance of AuthenticationLoginRequest.
     */
    private fun buildQueryParams(authenticationRequest: AuthenticationRequest?): MutableList<Map.Entry<String, String>> {
        // Entries come in this order: domain_hint, optional social_idps, optional uuid,
        // original_source_system. For example, a Google login with the feature enabled gives two
        // entries.
        val params = authenticationRequest as? AuthenticationLoginRequest ?: return mutableListOf()
        val requestParams = params.getParams()
        val queryParams = mutableListOf<Map.Entry<String, String>>()

        val domainHint = resolveDomainHint(requestParams)
        // domain_hint is always sent, as an empty string for types other than Facebook and Google,
        // such as Email.
        queryParams.add(AbstractMap.SimpleEntry(DOMAIN_HINT, domainHint))

        if (requestParams.authenticationType == AuthenticationType.Email) {
            queryParams.add(AbstractMap.SimpleEntry(SOCIAL_IDPS, "false"))
        }

        addUuidParam(requestParams, queryParams)

        queryParams.add(AbstractMap.SimpleEntry("original_source_system", "Android"))

        return queryParams
    }

    private fun resolveDomainHint(params: AuthenticationLoginRequestParams): String {
        return when (params.authenticationType) {
            AuthenticationType.Facebook -> AccountDomainHint.Facebook.value
            AuthenticationType.Google -> AccountDomainHint.Google.value
            else -> String.empty()
        }
    }

    /**
     * Unlike buildAcquireTokenParameters, any Context works here because no UI is launched.
     */
    private fun buildSilentTokenParameters(
        context: Context,
        account: IAccount,
        policyName: String,
        callback: SilentAuthenticationCallback
    ): AcquireTokenSilentParameters {
        val config = B2CConfiguration(context)
        val authority = config.getAuthorityFromPolicyName(policyName)

        return AcquireTokenSilentParameters.Builder()
            .fromAuthority(authority)
            .forAccount(account)
            .withCallback(callback)
            .withScopes(config.scopes)
            .build()
    }

    /**
     * Signs out only the first cached user. After removal the account list is reloaded, and only
     * failures are reported to the request.
     */
    private fun removeAccount(authenticationRequest: AuthenticationRequest?) {
        publicClientApplication?.let { app ->
            val user = users.firstOrNull() ?: return
            user.signOutAsync(
                app,
                object :
                    IMultipleAccountPublicClientApplication.RemoveAccountCallback {
                    override fun onRemoved() {
                        loadAccounts(authenticationRequest)
                    }

                    override fun onError(exception: MsalException) {
                        val context = useCase?.context ?: return
                        val error = createGenericError(context, exception)
                        authenticationRequest?.onFailure(error)
                    }
                }
            )
        }
    }

    /**
     * Only a Boolean true claim marks a new user; a string value or missing claims give false.
     */
    private fun isNewUser(authenticationResult: IAuthenticationResult): Boolean {
        val claims = authenticationResult.account.claims ?: return false
        return claims["newUser"] as? Boolean ?: false
    }

    /**
     * Replaces users with the client's current accounts, grouped by B2CUser, then runs onLoaded;
     * on failure the error goes to the request and onLoaded is not run.
     */
    private fun loadAccounts(authenticationRequest: AuthenticationRequest?, onLoaded: () -> Unit = {}) {
        publicClientApplication?.let { application ->
            application.getAccounts(object : IPublicClientApplication.LoadAccountsCallback {
                override fun onTaskCompleted(result: MutableList<IAccount>) {
                    users = B2CUser.getB2CUsersFromAccountList(result)
                    onLoaded()
                }

                override fun onError(exception: MsalException) {
                    val context = useCase?.context ?: return
                    val error = createGenericError(context, exception)
                    authenticationRequest?.onFailure(error)
                }
            })
        }
    }

    /**
     * Each stored session is followed by clearing the shell account in the same storage.
     */
    private fun storeSession(userSession: UserSession) {
        useCase?.storage?.storeSession(userSession)
        useCase?.storage?.clearShellAccount()
    }

    private fun sendLoginAnalytics(userSession: UserSession) {
        // Email is preferred for the hashed identifier, with privateCatId as the fallback; with
        // neither, no login event is sent.
        val email = userSession.email ?: userSession.privateCatId ?: return
        val accountType = AnalyticValuesMapper.mapToAnalyticsSSOAccountType(userSession.accountType)
        AnalyticsCore.sendEvent(
            AnalyticsEvent.LoginSuccess(
                accountType,
                userSession.privateCatId,
                Hash.sha256(email, UserAppConstants.UTF_8)
            )
        )
    }

    private fun addUuidParam(
        params: AuthenticationLoginRequestParams,
        queryParams: MutableList<Map.Entry<String, String>>
    ) {
        // uuid is sent only while the NotificationFlowUpdate feature is off.
        if (RemoteConfigFeature.NotificationFlowUpdate.isNotEnabled) {
            queryParams.add(AbstractMap.SimpleEntry("uuid", params.uuid))
        }
    }

    /**
     * Builds the session from the account's claims plus the access token. A missing claim becomes
     * null, lastName is always null, and a claim that is present but not a String throws
     * ClassCastException.
     */
    private fun createUserSession(authenticationResult: IAuthenticationResult): UserSession {
        val claims = authenticationResult.account.claims
        val username = claims?.get(USERNAME) as String?
        val givenName = claims?.get(GIVEN_NAME) as String?
        val idp = claims?.get(IDP) as String?
        val email = claims?.get(EMAIL) as String?
        val accessToken = authenticationResult.accessToken
        val catId = claims?.get(EXTENSION_CAT_ID) as String?
        val profileId = claims?.get(EXTENSION_PROFILE_ID) as String?
        val accountId = claims?.get(SUB) as String?

        return UserSession(
            token = accessToken,
            privateCatId = catId,
            profileId = profileId,
            b2cId = accountId,
            email = email,
            username = username,
            lastName = null,
            firstName = givenName,
            type = idp
        )
    }

    /**
     * Claim names read from the account, and query-string keys sent with interactive requests.
     */
    companion object {
        private const val EMAIL = "email"
        private const val DOMAIN_HINT = "domain_hint"
        private const val GIVEN_NAME = "given_name"
        private const val IDP = "idp"
        private const val USERNAME = "username"
        private const val SUB = "sub"
        private const val EXTENSION_CAT_ID = "extension_catId"
        private const val EXTENSION_PROFILE_ID = "extension_profileId"
        private const val SOCIAL_IDPS = "social_idps"
    }
}
