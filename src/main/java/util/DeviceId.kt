package util

import android.provider.Settings
import com.dalvoro.voyagerevealedandroid.manager.AppContext

/**
 * The device's Android id, or "" when the system has none.
 */
fun deviceId(): String =
    Settings.Secure.getString(AppContext.getApplication().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
