package app.membership.view

import android.app.Activity
import account.fetchMembershipStatus
import backup.BackupExporter
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.StartIapActivityReq
import com.dalvoro.voyagerevealedandroid.manager.AppInfo

/**
 * Action 0 opens the in-app subscription page. Any other value refreshes the purchase: the store's
 * owned purchases on Huawei devices, the backend's membership record elsewhere.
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
        if (AppInfo.isHuaweiDevice()) {
          BackupExporter.verifyOwnedPurchases(activity)
        } else {
          fetchMembershipStatus(true)
        }
      }
    }
  }
}
