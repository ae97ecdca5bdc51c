package json

import com.google.gson.Gson

/**
 * The app's one Gson instance for stored JSON (preferences, MMKV values, backup files).
 */
object JsonCodec {
    val gson: Gson = Gson()
}
