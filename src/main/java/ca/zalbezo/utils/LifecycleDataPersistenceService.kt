package ca.zalbezo.utils

import android.os.Bundle

import java.io.Serializable

/**
 * Interface for methods that persist key/value data across saving and restoring instance state.
 */
interface LifecycleDataPersistenceService {

    /**
     * Gets the value of the specified key as a string
     */
    fun getString(key: String): String?

    /**
     * Gets the value of the specified key as an int
     */
    fun getInt(key: String): Int

    /**
     * Gets the value of the specified key as a boolean
     */
    fun getBoolean(key: String): Boolean

    /**
     * Gets the value of the specified key as a custom serializable object. The object should be able to be
     * cast by the consuming method
     */
    fun getSerializable(key: String): Serializable?

    /**
     * Puts the specified value into the backing service and assigns it to the specified key
     */
    fun putString(key: String, value: String?)

    /**
     * Puts the specified value into the backing service and assigns it to the specified key
     */
    fun putInt(key: String, value: Int)

    /**
     * Puts the specified value into the backing service and assigns it to the specified key
     */
    fun putBoolean(key: String, value: Boolean)

    /**
     * Puts the specified value into the backing service and assigns it to the specified key
     */
    fun putSerializable(key: String, value: Serializable?)

    /**
     * Restores the persisted data from the given bundle
     * @param savedInstanceState The saved state bundle, or null if there is none
     */
    fun restoreInstanceState(savedInstanceState: Bundle?)

    /**
     * Saves the persisted data into the given bundle
     * @param outState The bundle that should save state
     */
    fun saveInstanceState(outState: Bundle)
}
