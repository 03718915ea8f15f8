/*
 * Login, password reset, password change and session invalidation are callback-driven requests
 * that take nullable arguments, while token validation suspends instead.
 */
package ca.zalbezo.common.domain.services.authentication

import android.content.Context
import ca.zalbezo.common.domain.services.user_account.UserAccountStore

interface AuthenticationService {

    /**
     * Bundles an optional Context with the UserAccountStore an operation runs against.
     */
    interface UseCase {
        val context: Context?
        val storage: UserAccountStore
    }

    fun requestLogin(loginRequest: AuthenticationLoginRequest?)

    fun requestPasswordReset(passwordResetRequest: AuthenticationRequest?)

    fun requestPasswordChange(passwordChangeRequest: AuthenticationRequest?)

    fun invalidateSession(invalidateSessionRequest: AuthenticationRequest?)

    suspend fun ensureValidToken()
}
