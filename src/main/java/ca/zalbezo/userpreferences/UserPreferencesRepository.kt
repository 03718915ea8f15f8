/*
 * Reads and sets two boolean flags in the shared preferences DataStore, one for the cookie banner
 * being dismissed and one for the what's new modal being seen. Each flag is a Flow mapped from the
 * store's data, and the setters only ever write true, so nothing here clears a flag.
 */
package ca.zalbezo.userpreferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// This file contains the persistent storage code for user specific preferences.
// This storage uses Datastore.

class UserPreferencesRepository(context: Context) {

    private val dataStore = context.dataStore

    companion object {
        private val cookieBannerDismissedKey =
            booleanPreferencesKey("HAS_COOKIE_BANNER_BEEN_DISMISSED")
        private val whatsNewModalSeenKey =
            booleanPreferencesKey("HAS_WHATS_NEW_MODAL_SEEN")
    }

    /**
     * A missing key maps to false, so a fresh install reads as not dismissed.
     */
    private val hasCookieBannerBeenDismissedFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[cookieBannerDismissedKey] ?: false
    }

    private val hasWhatsNewModalBeenDismissedFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[whatsNewModalSeenKey] ?: false
    }



    val hasCookieBannerBeenDismissed = hasCookieBannerBeenDismissedFlow
    val hasWhatsNewModalBeenDismissed = hasWhatsNewModalBeenDismissedFlow

    /**
     * edit suspends until the change is stored, after which the flag's flow emits true.
     */
    suspend fun setCookieBannerDismissed() {
        dataStore.edit {preferences ->
            preferences[cookieBannerDismissedKey] = true
        }
    }

    suspend fun setWhatsNewModalSeen() {
        dataStore.edit { preferences ->
            preferences[whatsNewModalSeenKey] = true
        }
    }

}
