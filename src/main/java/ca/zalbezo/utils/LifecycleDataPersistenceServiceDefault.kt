/*
 * Keeps key/value state in a private Bundle nested under one fixed key of the host's
 * instance-state bundle. Getters and putters work on that inner bundle directly. saveInstanceState
 * stores it, and restoreInstanceState replaces it.
 */
package ca.zalbezo.utils

import android.os.Bundle

import ca.zalbezo.extensions.serializable

import java.io.Serializable

/**
 * Data persistence service that uses a bundle to store and retrieve data
 */
class LifecycleDataPersistenceServiceDefault : LifecycleDataPersistenceService {

    private var bundle = Bundle()

    override fun getString(key: String) = bundle.getString(key)

    /**
     * A missing key gives 0 here and false from getBoolean, so an absent value looks the same as a
     * stored default.
     */
    override fun getInt(key: String) = bundle.getInt(key)

    override fun getBoolean(key: String) = bundle.getBoolean(key)

    override fun getSerializable(key: String): Serializable? = bundle.serializable(key, Serializable::class.java)

    override fun putString(key: String, value: String?) = bundle.putString(key, value)

    override fun putInt(key: String, value: Int) = bundle.putInt(key, value)

    override fun putBoolean(key: String, value: Boolean) = bundle.putBoolean(key, value)

    override fun putSerializable(key: String, value: Serializable?) = bundle.putSerializable(key, value)

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        // This discards anything put before the restore; without saved state or the nested bundle,
        // a new empty one is used.
        bundle = savedInstanceState?.getBundle(persistedDataKey) ?: Bundle()
    }

    override fun saveInstanceState(outState: Bundle) {
        outState.putBundle(persistedDataKey, bundle)
    }

    companion object {
        private const val persistedDataKey =
            "LifecyclePersistenceService.persistedDataKey"
    }
}
