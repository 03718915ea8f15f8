/*
 * Contract for saving, reading, checking and clearing the current user session.
 */
package ca.zalbezo.common.domain.services.user_account

interface UserSessionStore {

    fun storeSession(userSession: UserSession): Boolean

    val session: UserSession?

    fun isLoggedIn(): Boolean

    fun invalidateSession(): Boolean
}
