/*
 * Gives every Context one shared Preferences DataStore, named by dataStoreKey, for use within this
 * module.
 */
package ca.zalbezo.userpreferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private const val dataStoreKey = "USER_PREF_DATA_STORE_KEY"

internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(dataStoreKey)
