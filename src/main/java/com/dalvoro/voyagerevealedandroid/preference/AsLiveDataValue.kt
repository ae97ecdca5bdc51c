/*
 * Exposes one preference as LiveData. Reads always go through the delegate to stored data.
 * setValue writes to storage before notifying observers, and skips both steps when the value
 * LiveData already holds equals the new one.
 */
package com.dalvoro.voyagerevealedandroid.preference

import androidx.lifecycle.MutableLiveData
import kotlin.reflect.KProperty

/**
 * 将偏好存储借用 [MutableLiveData] 类提供出去
 */
internal class AsLiveDataValue(
    private val delegate: PreferenceDelegate<*>, private val thisRef: PreferenceOwner, private val property: KProperty<*>
) : MutableLiveData<Any?>() {
    override fun getValue() = delegate.readValue(thisRef, property)

    override fun setValue(value: Any?) {
        if (super.getValue() == value) return
        delegate.writeValue(thisRef, property, value)
        super.setValue(value)
    }

    override fun onActive() {
        // When the first observer arrives, the current stored value is pushed so observers start
        // in step with storage.
        super.setValue(getValue())
    }
}
