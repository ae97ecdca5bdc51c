package com.dalvoro.voyagerevealedandroid.preference

import com.tencent.mmkv.MMKV

/**
 * A preference store backed by the MMKV store [storeId]; subclasses declare their entries with the
 * delegate factories below. A null key uses the property name.
 */
open class PreferenceStore(val storeId: String) : PreferenceOwner {
    private val kv by lazy { MMKV.mmkvWithID(storeId) }

    override fun storage(): MMKV = kv

    /** Stored keys are the plain names, whatever the value type. */
    fun <T> getTypeKey(name: String): String = name

    fun intPreference(key: String?, default: Int) =
        PreferenceDelegate<Int>(key, IntPreferenceLambda(this, default), TypedPreferenceLambda(this, 0))

    fun longPreference(key: String?, default: Long = 0L) =
        PreferenceDelegate<Long>(key, { storage().getLong(it, default) }, TypedPreferenceLambda(this, 1))

    fun stringPreference(key: String?, default: String?) =
        PreferenceDelegate<String?>(key, { storage().getString(it, default) }, TypedPreferenceLambda(this, 2))

    fun stringSetPreference(key: String?, default: Set<String>? = null) =
        PreferenceDelegate<Set<String>?>(key, { storage().getStringSet(it, default) }, TypedPreferenceLambda(this, 3))

    fun booleanPreference(key: String?, default: Boolean) =
        PreferenceDelegate<Boolean>(key, { storage().getBoolean(it, default) }, { k, v -> storage().putBoolean(k, v as Boolean) })

    fun doublePreference(key: String?, default: Double) =
        PreferenceDelegate<Double>(key, DoublePreferenceLambda(this, default), { k, v -> storage().encode(k, (v as Number).toDouble()) })
}
