package app.backup

import app.prefs.CloudBackupPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import model.CloudBackupLoadState

/**
 * Posted to the main thread by ReplayTimerTask(2) every five minutes: starts an automatic cloud
 * backup when one is due by the chosen frequency, the chosen network is there and none is running.
 * Without a tested connection in this run, the saved account is tested first.
 */
class AutoBackupCheck(private val kind: Int) : Runnable {
    override fun run() {
        if (CloudBackup.inProgressFlow.value || !CloudBackup.isBackupDue || !CloudBackup.isWifiConnected) return
        CoroutineScope(Dispatchers.Main).launch {
            if (CloudBackup.statusFlow.value != CloudBackupLoadState.SUCCESS) {
                val account = CloudBackupPreferences.jianguoyunUsername.value
                val password = CloudBackupPreferences.jianguoyunPassword.value
                if (account.isNullOrEmpty() || password.isNullOrEmpty()) return@launch
                CloudBackup.startTestConnection(account, password)
                if (CloudBackup.statusFlow.first { it != CloudBackupLoadState.LOADING } != CloudBackupLoadState.SUCCESS) return@launch
            }
            if (CloudBackup.inProgressFlow.value) return@launch
            CloudBackup.autoBackupRunning.value = true
            CloudBackup.startBackup()
            CloudBackup.inProgressFlow.first { !it }
            CloudBackup.autoBackupRunning.value = false
        }
    }
}
