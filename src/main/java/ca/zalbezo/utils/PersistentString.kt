/*
 * Nullable String counterpart of the Int delegate: every get and set passes the fixed key to the
 * persistence service, and a null value is handed over on write as given.
 */
package ca.zalbezo.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PersistentString(
    private val persistenceService: LifecycleDataPersistenceService,
    val key: String) : ReadWriteProperty<Any?, String?> {

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): String? {
        return persistenceService.getString(key)
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: String?
    ) {
        persistenceService.putString(key, value)
    }
}
