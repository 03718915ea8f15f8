package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.storage

/**
 * Interface to interact with the authentication storage on the device
 */
interface IAuthenticationStorage {
    /**
     * Gets the currently logged in auth session
     * @return [AuthenticationSession] if there is an user logged in, null otherwise
     */
    val session: AuthenticationSession?

    /**
     * Stores an auth session
     * @param authenticationSession The auth session to be stored
     * @return True if the session was successfully stored, false otherwise
     */
    fun storeSession(authenticationSession: AuthenticationSession): Boolean

    /**
     * Logs out user
     * @return True if user was successfully logged out
     */
    fun invalidateSession(): Boolean
}
