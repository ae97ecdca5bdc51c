package com.dalvoro.voyagerevealedandroid.preference

import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import delegates.PropertyDelegate
import kotlin.reflect.KProperty

/**
 * A null key falls back to the property name, so a property `city` with null key uses "city" for
 * both reads and writes.
 */
class PreferenceDelegate(
    private val key: String?, private val getter: (String) -> Any?, private val setter: (String, Any?) -> Unit
) : PropertyDelegate<CityCallback, Any?> {

    internal fun readValue(
        thisRef: CityCallback, property: KProperty<*>
    ) = getter(key ?: property.name)

    internal fun writeValue(thisRef: CityCallback, property: KProperty<*>, value: Any?) {
        // Every write logs at error level, and the logged key is null whenever the property name
        // is used.
        AppLogger.logError("common","setValue key: $key")
        setter(key ?: property.name, value)
    }

    override fun getValue(thisRef: CityCallback, property: KProperty<*>): Any? {
        return readValue(thisRef, property)
    }

    override fun setValue(thisRef: CityCallback, property: KProperty<*>, value: Any?) {
        writeValue(thisRef, property, value)
    }
}
