/*
 * Keeps the user's session, shell account, profile and a my garage legacy flag in one
 * shared-preferences file, with objects encoded as JSON through Gson. Reads go through
 * readPreference, which turns a missing or blank value into null, so getters return null instead
 * of parsing nothing. Storing a session, or a shell account from a profile response, first
 * captures the current shell account's profileId, then writes, then asks
 * LocallySavedListingsSyncer to sync with that old id. Both shell account writers tell Salesforce
 * about the new contact key before writing.
 */
package ca.zalbezo.userapp.util.stores

import android.content.Context
import ca.zalbezo.common.domain.services.user_account.Profile
import ca.zalbezo.common.domain.services.user_account.ShellAccount
import ca.zalbezo.common.domain.services.user_account.UserAccountStore
import ca.zalbezo.common.domain.services.user_account.UserSession
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MREProfileResponse
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.shared_pref.SharedPrefHelper
import ca.zalbezo.userapp.modules.common.saved_listings_migration.LocallySavedListingsSyncer
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.storage.IMyGarageFeatureStorage
import ca.zalbezo.userapp.modules.third_party_sdk.salesforce.Salesforce
import ca.zalbezo.utils.providers.GsonProvider
import com.google.gson.Gson

class UserAccountSharedPrefs(val context: Context) : UserAccountStore, IMyGarageFeatureStorage {

    companion object {
        private const val prefsFileName = "ATPrefsFile"
        private const val shellAccountKey = "shellAccountKey"
        private const val authenticationSessionKey = "authenticationSessionKey"
        private const val profileKey = "profileKey"
        private const val myGarageLegacyModeKey = "myGarageLastStateInLegacyModeKey"
    }

    private val gson: Gson = GsonProvider().provideDefault()
    private val locallySavedListingsSyncer = LocallySavedListingsSyncer()

    /**
     * The empty default and the blank check together mean that a value stored as whitespace is
     * treated the same as a missing one.
     */
    private fun readPreference(key: String): String? {
        return SharedPrefHelper.getPreferenceString(context, prefsFileName, key, "")
            .takeIf { it.isNullOrBlank() == false }
    }

    private fun removePreference(key: String): Boolean {
        return SharedPrefHelper.removePreference(context, prefsFileName, key)
    }

    private fun storePreference(key: String, value: String): Boolean {
        return SharedPrefHelper.storePreference(context, prefsFileName, key, value)
    }

    private fun notifyContactKeyChanged(privateCatId: String?) {
        if (privateCatId != null) {
            // Tell Salesforce the contact key changed
            Salesforce.onContactKeyChanged(privateCatId)
        }
    }

    /**
     * This writes Gson's JSON for null rather than removing the key, and the profile getter parses
     * that back to null.
     */
    override fun clearProfile() {
        storeProfile(null)
    }

    override fun clearShellAccount(): Boolean {
        return removePreference(shellAccountKey)
    }

    /**
     * Unlike session, this passes a possibly null string straight to Gson, which returns null for
     * null input.
     */
    override val profile: Profile?
        get() = gson.fromJson(readPreference(profileKey), Profile::class.java)

    override val session: UserSession?
        get() {
            val json = readPreference(authenticationSessionKey)
            return json?.let { gson.fromJson(it, UserSession::class.java) }
        }

    override fun getShellAccount(): ShellAccount? {
        val json = readPreference(shellAccountKey)
        return json?.let { gson.fromJson(it, ShellAccount::class.java) }
    }

    override fun invalidateSession(): Boolean {
        return removePreference(authenticationSessionKey)
    }

    override fun isLoggedIn(): Boolean = session != null

    override fun storeProfile(profile: Profile?) {
        val json = gson.toJson(profile)
        storePreference(profileKey, json)
    }

    override fun storeSession(userSession: UserSession): Boolean {
        val oldUserId = getShellAccount()?.profileId

        val json = gson.toJson(userSession)
        val storeSuccessful = storePreference(authenticationSessionKey, json)

        // This runs whether or not the store above succeeded.
        locallySavedListingsSyncer.trySync(oldUserId)

        return storeSuccessful
    }

    override fun storeShellAccount(mreProfileResponse: MREProfileResponse): Boolean {
        // The id must be read before the shell account is overwritten below; otherwise the syncer
        // would get the new id.
        val oldUserId = getShellAccount()?.profileId

        // This is null when the response has no data, and in that case Salesforce is not notified.
        val privateCatId = mreProfileResponse.data?.privateCatId
        notifyContactKeyChanged(privateCatId)

        val jsonShellAccount = gson.toJson(
            ShellAccount(
                mreProfileResponse.data?.privateCatId,
                mreProfileResponse.data?.publicCatId,
                mreProfileResponse.data?.profileId
            )
        )
        val storeSuccessful = storePreference(
            shellAccountKey, jsonShellAccount
        )

        locallySavedListingsSyncer.trySync(oldUserId)

        return storeSuccessful
    }

    /**
     * The whole string becomes the private cat id, public cat id and profile id are stored as
     * null, and no listing sync runs here.
     */
    override fun storeShellAccount(profileCreateResponse: String): Boolean {
        notifyContactKeyChanged(profileCreateResponse)

        val jsonShellAccount = gson.toJson(
            ShellAccount(profileCreateResponse, null, null)
        )
        return storePreference(
            shellAccountKey, jsonShellAccount
        )
    }

    /**
     * Whether my garage ran in legacy mode at the last launch (the current mode when none is
     * stored); every read records the current mode for the next one.
     */
    override val isMyGarageLastStateInLegacyMode: Boolean
        get() {
            val currentLegacyMode = RemoteConfigFeature.Authentication.isLegacy
            // The first read finds nothing stored and returns the current mode. For example, if
            // isLegacy is true, the first read returns true; if the flag later turns false, the
            // next read still returns true once and then returns false.
            val lastState = if (SharedPrefHelper.containsPreference(context, prefsFileName, myGarageLegacyModeKey)) {
                SharedPrefHelper.getPreferenceBoolean(context, prefsFileName, myGarageLegacyModeKey, false)
            } else currentLegacyMode
            // The value is written on every read, so this getter has a side effect and two reads
            // in a row can differ.
            setMyGarageLastStateInLegacyMode(currentLegacyMode)
            return lastState
        }

    override fun setMyGarageLastStateInLegacyMode(isInLegacyMode: Boolean): Boolean =
        SharedPrefHelper.storePreference(context, prefsFileName, myGarageLegacyModeKey, isInLegacyMode)
}
