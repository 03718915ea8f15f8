/*
 * Holds the current session, which the global login helpers check for null.
 */
package ca.zalbezo.common.domain.services.useraccount

interface UserSessionStore {
    val session: UserSession?
    fun isLoggedIn(): Boolean
    fun storeSession(userSession: UserSession): Boolean
    fun invalidateSession(): Boolean
}
