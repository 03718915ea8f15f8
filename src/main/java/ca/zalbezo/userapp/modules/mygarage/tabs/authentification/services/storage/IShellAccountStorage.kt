package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.storage

import ca.zalbezo.network.features.profile.ProfileCreateResponse

/**
 * Interface defining the shell account storage.
 */
interface IShellAccountStorage {
    /**
     * Stores a shell account
     * @param account The shell account to be stored
     * @return True if shell account was successfully stored, false otherwise
     */
    fun storeShellAccount(account: ProfileCreateResponse?): Boolean

    /**
     * Gets the shell account from storage if it exists, else null
     * @return The shell account if it exists, else null
     */
    fun getShellAccount(): ProfileCreateResponse?

    /**
     * Removes the shell account from storage
     * @return True if the shell account was successfully cleared, false otherwise
     */
    fun clearShellAccount(): Boolean
}
