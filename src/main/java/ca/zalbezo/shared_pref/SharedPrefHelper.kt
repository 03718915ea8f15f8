/*
 * Wraps reads and writes of Android SharedPreferences files, addressed by file name, behind
 * methods synchronized on this single object, so calls from different threads run one at a time.
 * Context-based methods get the file through getPreferences, which handles a missing context:
 * readers then return their default or null, most writers assert non-null, and the int and long
 * writers return false. Every write uses commit, so it finishes before returning and reports
 * whether it succeeded. movePref copies one key from one file to another, removes it from the
 * source, then checks both files.
 */
package ca.zalbezo.shared_pref

import android.content.Context
import android.content.SharedPreferences

import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.utils.StringHelper

object SharedPrefHelper {

    /**
     * Gets the shared preferences with the given name, or null when there is no context.
     */
    @Synchronized
    private fun getPreferences(c: Context?, prefName: String): SharedPreferences? {
        // A missing context throws at once in debuggable development builds; in any other build it
        // is reported to CrashlyticsHelper and null is returned, which each caller handles in its
        // own way.
        if (c == null) {
            val ex = RuntimeException("SharedPrefHelper getSharedPreferences null context.")
            if (ATLog.sIsInDevelopment() && ATLog.sIsDebugable()) {
                throw ex
            } else CrashlyticsHelper.logError(ex)
            return null
        }
        val prefs: SharedPreferences = c.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return prefs
    }

    @JvmStatic
    @Synchronized
    fun clearPreference(c: Context?, prefName: String): Boolean {
        // With !!, a null context is logged in release builds and then ends in a
        // NullPointerException rather than a false return.
        val prefs = getPreferences(c, prefName)!!
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.clear()
        // commit writes synchronously and returns false if the write did not reach storage.
        return editor.commit()
    }

    @JvmStatic
    @Synchronized
    fun containsPreference(c: Context?, prefName: String, key: String?): Boolean {
        val prefs = getPreferences(c, prefName)!!
        return prefs.contains(key)
    }

    @JvmStatic
    @Synchronized
    fun getAllPreference(c: Context?, prefName: String): Map<String, *> {
        val prefs = getPreferences(c, prefName)!!
        return prefs.all
    }

    @JvmStatic
    @Synchronized
    fun getPreferenceBoolean(c: Context?, prefName: String, key: String?, defaultValue: Boolean): Boolean {
        val prefs = getPreferences(c, prefName)
        // The default covers both a missing context and a missing key; a value stored under
        // another type makes getBoolean throw ClassCastException.
        return prefs?.getBoolean(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    @Synchronized
    fun getPreferenceInt(c: Context?, prefName: String, key: String?, defaultValue: Int): Int {
        val prefs = getPreferences(c, prefName)
        return prefs?.getInt(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    @Synchronized
    fun getPreferenceLong(c: Context?, prefName: String, key: String?, defaultValue: Long): Long {
        val prefs = getPreferences(c, prefName)
        return prefs?.getLong(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    @Synchronized
    fun getPreferenceString(c: Context?, prefName: String, key: String?): String? {
        val prefs = getPreferences(c, prefName)
        // Null comes back both for a missing key and for a missing context, so callers cannot tell
        // the two apart.
        return prefs?.getString(key, null)
    }

    @JvmStatic
    @Synchronized
    fun movePref(c: Context, srcPrefName: String, destPrefName: String, key: String, type: Class<*>): Boolean {
        val msg = "movePref from $srcPrefName to $destPrefName key $key"
        val from: SharedPreferences = c.getSharedPreferences(srcPrefName, Context.MODE_PRIVATE)
        // A key missing from the source counts as success, and nothing is written.
        if (!from.contains(key)) {
            ATLog.i("at_data", "$msg source does not have key, abort ")
            return true
        }
        var inDest = false
        val to: SharedPreferences = c.getSharedPreferences(destPrefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = to.edit()
        if (type == String::class.java) {
            val v = from.getString(key, null)
            // an empty string is not copied, but is still removed from the source
            if (!StringHelper.isEmpty(v)) {
                editor.putString(key, v)
                inDest = true
            }
        } else {
            if (type == Long::class.javaPrimitiveType) {
                // The key was just found in the source, so these MIN_VALUE and false defaults
                // apply only if it disappears in between.
                val v = from.getLong(key, Long.MIN_VALUE)
                editor.putLong(key, v)
            } else if (type == Boolean::class.javaPrimitiveType) {
                val v = from.getBoolean(key, false)
                editor.putBoolean(key, v)
            } else if (type == Int::class.javaPrimitiveType) {
                val v = from.getInt(key, Int.MIN_VALUE)
                editor.putInt(key, v)
            }
            // Any non-String type marks the key as expected in the destination, so the check below
            // requires it there.
            inDest = true
        }
        // The destination is committed before the source is removed, so a failure between the two
        // steps leaves the key in both files rather than in neither.
        editor.commit()
        val fromEditor: SharedPreferences.Editor = from.edit()
        fromEditor.remove(key)
        fromEditor.commit()
        // First the removal is checked, then, only when a copy was expected, the destination;
        // either failure throws in debuggable builds and returns false otherwise.
        if (from.contains(key)) {
            val err = "$msg failed to remove source value "
            if (ATLog.sIsDebugable()) {
                throw RuntimeException(err)
            } else ATLog.e("at_data", err)
            return false
        } else if (inDest && !to.contains(key)) {
            val err = "$msg failed to save to dest "
            if (ATLog.sIsDebugable()) {
                throw RuntimeException(err)
            } else ATLog.e("at_data", err)
            return false
        }
        // For example, String "abc" is copied, removed and returns true; an empty String is only
        // removed, inDest stays false, and the call still returns true.
        return true
    }

    @JvmStatic
    @Synchronized
    fun removePreference(c: Context?, prefName: String, key: String?): Boolean {
        // Same !! behaviour as clearPreference when the context is null.
        val prefs = getPreferences(c, prefName)!!
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.remove(key)
        return editor.commit()
    }

    @JvmStatic
    @Synchronized
    fun storePreference(c: Context?, prefName: String, key: String?, value: String?): Boolean {
        val prefs = getPreferences(c, prefName)!!
        val editor: SharedPreferences.Editor = prefs.edit()
        // A null value removes the key, the same as removePreference.
        editor.putString(key, value)
        return editor.commit()
    }

    /**
     * Retrieve a set of String values from the preferences.
     *
     * @return shared preference string set or null
     */
    @Synchronized
    fun getPreferenceStringSet(c: Context?, prefName: String, key: String?): Set<String>? {
        val prefs = getPreferences(c, prefName)
        return prefs?.getStringSet(key, null)
    }

    /**
     * Set a set of String values to the preferences editor, which will be saved.
     */
    @Synchronized
    fun storePreferenceStringSet(c: Context?, prefName: String, key: String?, value: Set<String>?): Boolean {
        // Same !! behaviour on a null context; a null set removes the key.
        val prefs = getPreferences(c, prefName)!!
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putStringSet(key, value)
        return editor.commit()
    }

    /**
     * The overloads that take a SharedPreferences skip the file lookup and all null-context
     * handling.
     */
    @JvmStatic
    @Synchronized
    fun getPreferenceBoolean(sharedPreferences: SharedPreferences, key: String?, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    @JvmStatic
    @Synchronized
    fun getPreferenceString(sharedPreferences: SharedPreferences, key: String?): String? {
        return sharedPreferences.getString(key, null)
    }

    @Synchronized
    fun getPreferenceLong(sharedPreferences: SharedPreferences, key: String?, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    @JvmStatic
    @Synchronized
    fun getPreferenceString(c: Context?, prefName: String, key: String?, defaultValue: String?): String? {
        val prefs = getPreferences(c, prefName)
        // With a missing context, or a missing key, this returns defaultValue, which may itself be
        // null.
        return prefs?.getString(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    @Synchronized
    fun storePreference(c: Context?, prefName: String, key: String?, value: Boolean): Boolean {
        val prefs = getPreferences(c, prefName)!!
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean(key, value)
        return editor.commit()
    }

    @JvmStatic
    @Synchronized
    fun storePreference(c: Context?, prefName: String, key: String?, value: Int): Boolean {
        // Unlike the String and Boolean writers, a null context here gives false through the safe
        // calls instead of throwing.
        val prefs = getPreferences(c, prefName)
        val editor: SharedPreferences.Editor? = prefs?.edit()
        editor?.putInt(key, value)
        return editor?.commit() ?: false
    }

    @JvmStatic
    @Synchronized
    fun storePreference(c: Context?, prefName: String, key: String?, value: Long): Boolean {
        val prefs = getPreferences(c, prefName)
        val editor: SharedPreferences.Editor? = prefs?.edit()
        editor?.putLong(key, value)
        return editor?.commit() ?: false
    }

    @Synchronized
    fun storePreference(preferences: SharedPreferences, key: String?, value: String?): Boolean {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(key, value)
        return editor.commit()
    }

    @Synchronized
    fun storePreference(preferences: SharedPreferences, key: String?, value: Long): Boolean {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putLong(key, value)
        return editor.commit()
    }

    @Synchronized
    fun storePreference(preferences: SharedPreferences, key: String?, value: Boolean): Boolean {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(key, value)
        return editor.commit()
    }

}
