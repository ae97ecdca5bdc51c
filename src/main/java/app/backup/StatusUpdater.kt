/*
 * Stores the given string as the jianguoyunPassword preference value when run is called.
 */
package app.backup

import app.prefs.CloudBackupPreferences

/**
 * 更新坚果云密码设置的异步操作
 */
class StatusUpdater(private val value: String) {

    suspend fun run() {
        CloudBackupPreferences.jianguoyunPassword.value = value
    }
}
