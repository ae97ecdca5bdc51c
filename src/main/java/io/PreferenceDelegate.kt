package io

import android.net.Uri

/** Builds a route with query arguments: `route?key=value&...`. */
class PreferenceDelegate(private val route: String) {
    val args = mutableListOf<String>()

    /** Adds `key=value`; [encode] URI-encodes the value (paths, URLs). */
    fun put(key: String, value: String, encode: Boolean = false) {
        args.add("$key=" + if (encode) Uri.encode(value) else value)
    }

    fun build(): String = if (args.isEmpty()) route else route + "?" + args.joinToString("&")
}
