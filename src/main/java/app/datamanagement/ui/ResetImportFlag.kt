/*
 * Clears CloudBackup's auth-failure flag when called as a no-argument function.
 */
package app.datamanagement.ui

import app.backup.CloudBackup

object ResetImportFlag :() -> Unit {

    override fun invoke() {
        CloudBackup.authFailedFlow.value = false
    }

}
