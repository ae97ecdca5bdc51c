package livedata

import androidx.lifecycle.MutableLiveData
import com.dalvoro.voyagerevealedandroid.preference.AsLiveDataValue
import com.dalvoro.voyagerevealedandroid.preference.PreferenceDelegate
import com.dalvoro.voyagerevealedandroid.preference.PreferenceOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Offers a preference as one MutableLiveData per property: reading it reads storage, setting it
 * writes storage and notifies observers.
 */
class LiveDataPreference<T>(private val delegate: PreferenceDelegate<T>) :
    ReadOnlyProperty<PreferenceOwner, MutableLiveData<T>> {
    private var liveData: MutableLiveData<T>? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: PreferenceOwner, property: KProperty<*>): MutableLiveData<T> =
        liveData ?: (AsLiveDataValue(delegate, thisRef, property) as MutableLiveData<T>).also { liveData = it }
}
