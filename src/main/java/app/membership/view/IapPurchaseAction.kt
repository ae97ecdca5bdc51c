package app.membership.view

import android.app.Activity
import app.backup.BackupExporter
import app.state.GlobalDialogState
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.StartIapActivityReq
import com.dalvoro.voyagerevealedandroid.manager.DeviceManager

/**
 * Action 0 opens the in-app subscription page. Any other value exports a backup on Huawei devices
 * and shows the global dialog elsewhere.
 */
class IapPurchaseAction(private val activity: Activity, private val actionType: Int) : () -> Unit {
  override fun invoke() {
    when (actionType) {
      0 -> {
        val req = StartIapActivityReq()
        // opens the Huawei subscription page
        req.setType(2)
        // The success result launches the page itself, and a failure does nothing.
        Iap.getIapClient(activity).startIapActivity(req)
          .addOnSuccessListener { result -> result.startActivity(activity) }
          .addOnFailureListener { }
      }
      else -> {
        if (DeviceManager.isHuaweiDevice()) {
          BackupExporter.export(activity)
        } else {
          GlobalDialogState.setVisible(true)
        }
      }
    }
  }
}
