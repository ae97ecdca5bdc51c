/*
 * Keeps cloud-backup settings in the "cloud_backup" store, each wrapped by LiveDataPreference so
 * readers share one observable holder per key. The account strings and the server URL start as
 * null, and the two Int options start as 0.
 */
package app.prefs

import com.dalvoro.voyagerevealedandroid.preference.PreferenceStore
import livedata.LiveDataPreference

object CloudBackupPreferences : PreferenceStore("cloud_backup") {
    // 坚果云
    val jianguoyunUsername by LiveDataPreference(stringPreference("jianguoyunUsername", null))
    val jianguoyunPassword by LiveDataPreference(stringPreference("jianguoyunPassword", null))

    // 自动备份相关
    val frequency by LiveDataPreference(intPreference("frequency", 0))
    val network by LiveDataPreference(intPreference("network", 0))
    val lastBackupTime by LiveDataPreference(longPreference("lastBackupTime"))

    // WebDAV相关
    val webdavServerUrl by LiveDataPreference(stringPreference("webdavServerUrl", null))
}
