package com.dalvoro.voyagerevealedandroid.preference

import com.tencent.mmkv.MMKV

/**
 * Owner of preference delegates: they read and write through its MMKV store.
 */
interface PreferenceOwner {
    fun storage(): MMKV
}
