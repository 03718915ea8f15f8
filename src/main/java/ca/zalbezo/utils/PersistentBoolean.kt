/*
 * Each property read or write goes straight to the service under key, so the value lasts only as
 * far as that service's save and restore carry it.
 */
package ca.zalbezo.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for saving values of type Boolean
 */
class PersistentBoolean(
    private val persistenceService: LifecycleDataPersistenceService,
    val key: String,
) : ReadWriteProperty<Any?, Boolean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        return persistenceService.getBoolean(key)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        persistenceService.putBoolean(key, value)
    }
}
