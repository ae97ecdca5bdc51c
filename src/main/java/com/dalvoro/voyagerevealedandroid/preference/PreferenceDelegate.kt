/*
 * A property delegate that resolves a preference key and hands reads and writes to the injected
 * getter and setter. The key is the explicit key when one is given, otherwise the property name,
 * so a delegate built with a null key on a property x uses "x". readValue and writeValue are
 * untyped and shared with AsLiveDataValue, while getValue casts the result to V without a checked
 * type test.
 */
package com.dalvoro.voyagerevealedandroid.preference

import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<V>(
    private val key: String?, private val getter: (String) -> Any?, private val setter: (String, Any?) -> Any?
) : ReadWriteProperty<PreferenceOwner, V> {

    internal fun readValue(
        thisRef: PreferenceOwner, property: KProperty<*>
    ) = getter(key ?: property.name)

    internal fun writeValue(thisRef: PreferenceOwner, property: KProperty<*>, value: Any?) {
        AppLogger.logError("common","setValue key: $key")
        setter(key ?: property.name, value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: PreferenceOwner, property: KProperty<*>): V {
        return readValue(thisRef, property) as V
    }

    override fun setValue(thisRef: PreferenceOwner, property: KProperty<*>, value: V) {
        writeValue(thisRef, property, value)
    }
}
