package ca.zalbezo.userapp.util.stores

import android.content.Context
import ca.zalbezo.network.features.profile.ProfileCreateResponse
import ca.zalbezo.remoteconfigutil.RemoteConfigFeature
import ca.zalbezo.shared_pref.SharedPrefHelper
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.storage.AuthenticationSession
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.storage.IAuthenticationStorage
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.storage.IMyGarageFeatureStorage
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.storage.IShellAccountStorage
import ca.zalbezo.userapp.util.providers.GsonProvider
import com.google.gson.Gson

/**
 * Shared preference backed storage for the authentication session, the shell account and the my garage mode.
 */
class UserAppStore(val context: Context) :
    IAuthenticationStorage, IShellAccountStorage, IMyGarageFeatureStorage {

    /**
     * This comes from the shared lazy instance rather than a per-store Gson.
     */
    private val gson: Gson = GsonProvider().provideDefault()

    companion object {
        // Every key of this store lives in this one preferences file; renaming it orphans values
        // already saved.
        private const val prefsFileName: String = "ATPrefsFile"
        private const val shellAccountKey: String = "shellAccountKey"
        private const val authenticationSessionKey: String = "authenticationSessionKey"
        private const val myGarageLegacyModeKey: String = "myGarageLastStateInLegacyModeKey"
    }

    /**
     * @return the persisted shell account or null if none is stored
     */
    override fun getShellAccount(): ProfileCreateResponse? {
        // A missing or blank stored value counts as no account, so no parsing is attempted.
        val persistedShellAccountString: String = getString(shellAccountKey) ?: return null

        // A cleared account is stored as the JSON text "null", which Gson parses back to null, so
        // clearing still yields null here.
        return gson.fromJson(persistedShellAccountString, ProfileCreateResponse::class.java)
    }

    /**
     * Stores a shell account object as JSON
     *
     * @param[shellAccount] object to be stored upon
     * @return whether storing the object was successful
     */
    override fun storeShellAccount(shellAccount: ProfileCreateResponse?): Boolean {
        // Gson turns a null account into the literal "null", which is not blank, so the key stays
        // present after clearing.
        val persistingShellAccountJSONString: String = gson.toJson(shellAccount)

        return storeString(shellAccountKey, persistingShellAccountJSONString)
    }

    /**
     * Clears any cached shell account by setting it to null
     *
     * @return whether we cleared it successfully
     */
    override fun clearShellAccount(): Boolean {
        // Clearing overwrites the key rather than removing it, unlike invalidateSession.
        return storeShellAccount(shellAccount = null)
    }

    /**
     * Gets the user's login session (Authentication session token etc.)
     *
     * @return the session of the logged in user or null if user hasn't been authenticated as of yet
     */
    override fun getSession(): AuthenticationSession? {
        val sessionString: String = getString(authenticationSessionKey) ?: return null
        return gson.fromJson(sessionString, AuthenticationSession::class.java)
    }

    /**
     * Stores the session details of a logged in user
     *
     * @param[authenticationSession] a session model dictating the authenticated user's details
     * @return if the session was stored successfully
     */
    override fun storeSession(authenticationSession: AuthenticationSession): Boolean {
        val sessionJsonString: String = gson.toJson(authenticationSession)
        return storeString(authenticationSessionKey, sessionJsonString)
    }

    /**
     * Invalidates an authentication session by removing it from storage
     *
     * @return whether the session was terminated successfully
     */
    override fun invalidateSession(): Boolean {
        // Removing the key makes containsKey false and getString fall back to the blank default,
        // so getSession returns null.
        return removeKey(authenticationSessionKey)
    }

    /**
     * Determines if we were in Legacy my garage mode the last time we launched the app, falling back to the
     * current remote config value when nothing was stored, and records the current value.
     *
     * @return whether Legacy my garage mode was used the last time we launched the app.
     */
    override fun isMyGarageLastStateInLegacyMode(): Boolean {
        val currentLegacyMode = RemoteConfigFeature.Authentication.isLegacy
        // Presence is checked separately because getBoolean alone cannot tell a stored false from
        // a missing key.
        val shouldUseCurrentMode = !containsKey(myGarageLegacyModeKey)
        // Read before the write below; swapping the order would always return the current remote
        // value.
        val lastState = getBoolean(myGarageLegacyModeKey)

        // On first launch nothing is stored, so the current remote value is returned. Example:
        // remote true and nothing stored gives true; stored false and remote true gives false, and
        // true is saved for next time.
        val cachedMode: Boolean = if (shouldUseCurrentMode) currentLegacyMode else lastState

        // Every call records the current value, so a second call in the same launch reports the
        // current mode rather than the earlier one.
        this.setMyGarageLastStateInLegacyMode(currentLegacyMode)

        return cachedMode
    }

    /**
     * Sets whether Legacy my garage mode was used the last time we launched the app.
     *
     * @return whether Legacy my garage mode was successfully set.
     */
    override fun setMyGarageLastStateInLegacyMode(isInLegacyMode: Boolean): Boolean {
        return storeBoolean(myGarageLegacyModeKey, isInLegacyMode)
    }

    /**
     * Stores a primitive String value into shared preference
     *
     * @param[key] with which the String value will be identifiable
     * @param[value] actual value which is to be saved for a particular key
     * @return whether storing the value was a success
     */
    private fun storeString(key: String, value: String): Boolean {
        return SharedPrefHelper.storePreference(context, prefsFileName, key, value)
    }

    /**
     * Gets a primitive String value for a given key
     *
     * @param[key] with which the String value is identified
     * @return value that was persisted with the provided key, or null if it is blank
     */
    private fun getString(key: String): String? {
        // The empty default makes a missing key and an empty stored value look the same.
        val string = SharedPrefHelper.getPreferenceString(
            context = context,
            preferenceName = prefsFileName,
            key = key,
            defaultValue = ""
        )

        // Whitespace-only values are also treated as absent.
        if (string.isBlank()) {
            return null
        }

        return string
    }

    /**
     * Stores a primitive Boolean value into shared preference
     *
     * @param[key] with which the Boolean value will be identifiable
     * @param[value] actual value which is to be saved for a particular key
     * @return whether storing the value was a success
     */
    private fun storeBoolean(key: String, value: Boolean): Boolean {
        return SharedPrefHelper.storePreference(context, prefsFileName, key, value)
    }

    /**
     * Gets a primitive Boolean value for a given key
     *
     * @param[key] with which the Boolean value is identified
     * @return value that was persisted with the provided key
     */
    private fun getBoolean(key: String): Boolean {
        // False here is ambiguous for a missing key; callers that need the difference check
        // containsKey first.
        return SharedPrefHelper.getPreferenceBoolean(
            context = context,
            preferenceName = prefsFileName,
            key = key,
            defaultValue = false
        )
    }

    /**
     * Checks if a particular key exists in preference and has a value stored in it
     *
     * @param[key] which is to be checked
     * @return whether the provided key is existing in shared preferences or not
     */
    private fun containsKey(key: String): Boolean {
        return SharedPrefHelper.containsPreference(context, prefsFileName, key)
    }

    /**
     * Removes a key from shared preferences storage
     *
     * @param[key] which should be removed from the preferences storage.
     */
    private fun removeKey(key: String): Boolean {
        // Returns the helper's success result; the key's absence afterwards is what readers rely
        // on.
        return SharedPrefHelper.removePreference(context, prefsFileName, key)
    }
}
