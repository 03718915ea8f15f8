/*
 * Derives authentication state and account details from the session held by a UserAccountStore,
 * reading that session again on every property access, so nothing is cached here. With no session,
 * state is Anonymous, accountType is Email and the string details are empty.
 */
package ca.zalbezo.userapp.util.providers

import ca.zalbezo.common.domain.providers.AccountType
import ca.zalbezo.common.domain.providers.AuthenticationDetailsProvider
import ca.zalbezo.common.domain.providers.AuthenticationState
import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.common.domain.services.user_account.UserAccountStore
import ca.zalbezo.common.domain.services.user_account.userAccountStore

class DefaultAuthenticationProvider(
    private val userAccount: UserAccountStore = userAccountStore
) : AuthenticationStateProvider, AuthenticationDetailsProvider {

    /**
     * Only whether a session exists matters here; its contents are not checked.
     */
    override val state: AuthenticationState get() {
        return if (userAccount.session == null)
            AuthenticationState.Anonymous
        else
            AuthenticationState.Authenticated
    }

    override val accountType: AccountType get() {
        val session = userAccount.session
        // With no session this reports Email, so an anonymous user cannot be told apart by account
        // type alone; check state first.
        return session?.accountType ?: AccountType.Email
    }

    /**
     * Callers get an empty string rather than null both when there is no session and when the
     * session has no email, so they must check for blank values.
     */
    override val email: String get() {
        val session = userAccount.session
        return session?.email ?: ""
    }

    override val privateCatId: String get() {
        val session = userAccount.session
        return session?.privateCatId ?: ""
    }

    override val profileId: String get() {
        val session = userAccount.session
        return session?.profileId ?: ""
    }
}
