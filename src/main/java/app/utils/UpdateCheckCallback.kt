/*
 * Receives the update-check result as an Intent, logs its status and failure extras, shows the
 * update dialog when upgrade info is attached, and ends the process when a compulsory update was
 * cancelled. The activity is held weakly so this callback does not keep it alive; the other three
 * callbacks do nothing.
 */
package app.utils

import android.content.Intent
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.dalvoro.voyagerevealedandroid.business.main.activity.MainActivity
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import java.lang.ref.WeakReference

/*
Handles the result of the app update check.
*/
class UpdateCheckCallback(activity: MainActivity) : CheckUpdateCallBack {
    private val activityRef = WeakReference(activity)

    override fun onUpdateInfo(intent: Intent?) {

        if (intent == null) {
            return
        }
        // -99 is only the fallback when the extra is missing.
        val status = intent.getIntExtra("status", -99)

        AppLogger.logDebug("common", "check update status is:${status}")
        val rtnCode = intent.getIntExtra("failcause", -99)
        val rtnMessage = intent.getStringExtra("failreason")
        val isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false)
        AppLogger.logDebug("common", "rtnCode = ${rtnCode}rtnMessage = ${rtnMessage}")

        val serializedObject = intent.getSerializableExtra("updatesdk_update_info")
        // This check fails both for an absent extra and for another type, and then no dialog is
        // shown.
        if (serializedObject is ApkUpgradeInfo) {
            // Show the update dialog if the activity is still alive
            activityRef.get()?.let {
                JosApps.getAppUpdateClient(it)
                    .showUpdateDialog(it, serializedObject, false)
            }

            AppLogger.logDebug("common", "check update success and there is a new update")
        }

        AppLogger.logDebug("common", "check update isExit=$isExit")
        if (isExit) {
            // Ends the whole process, even if the dialog was just shown above.
            System.exit(0)
        }
    }

    override fun onMarketInstallInfo(intent: Intent) {

    }

    override fun onMarketStoreError(i: Int) {

    }

    override fun onUpdateStoreError(i: Int) {

    }

}
