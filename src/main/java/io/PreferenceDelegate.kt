package io

import android.net.Uri

/**
 * Builds a navigation route with query arguments: "data_import?type=2&path=...".
 */
class PreferenceDelegate(private val route: String) {
    /** The "key=value" arguments, in the order added. */
    val args = ArrayList<String>()

    /** Adds key=value; [encode] URI-encodes the value (paths, URLs). */
    fun put(key: String, value: String, encode: Boolean = false) {
        args.add(key + "=" + if (encode) Uri.encode(value) else value)
    }

    fun build(): String = if (args.isEmpty()) route else route + "?" + args.joinToString("&")
}
