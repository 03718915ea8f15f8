/*
 * Property delegate that stores an Int under a fixed key; each read and write goes straight to the
 * persistence service, so no value is cached here.
 */
package ca.zalbezo.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PersistentInt(
    private val persistenceService: LifecycleDataPersistenceService,
    val key: String) : ReadWriteProperty<Any?, Int> {

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Int {
        return persistenceService.getInt(key)
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Int
    ) {
        persistenceService.putInt(key, value)
    }
}
