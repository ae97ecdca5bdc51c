/*
 * Loads the membership product list into a Compose state. On Huawei devices it checks HMS
 * availability: if unavailable it stores a batch whose offset is the not-supported message,
 * otherwise it asks the IAP client whether the purchase environment is ready and then queries
 * products or passes the failure to MembershipManager. Other devices get the static plan list at
 * once.
 */
package membership2

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.passport.map.StateSetterLambda
import app.purchase.ProductBatch
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.iap.Iap
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import membership.MembershipManager
import membership.MembershipPlans

class MembershipEnvQuery(
    private val activity: Activity,
    private val state: MutableState<ProductBatch>
) {
    suspend operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val callback = StateSetterLambda(state as MutableState<Any?>, 4)
        if (AppInfo.isHuaweiDevice()) {
            val client = HuaweiApiAvailability.getInstance()
            val availableCode = client.isHuaweiMobileServicesAvailable(activity)
            AppLogger.logDebug("membership", "query enviroment availableCode. $availableCode")
            // 0 表示 HMS 可用
            if (availableCode != 0) {
                callback(ProductBatch(offset = R.string.membership_query_failed_device_not_support))
            } else {
                val mClient = Iap.getIapClient(activity)
                val task = mClient.isEnvReady()
                // invoke does not wait for this task; on this path the state is set later from its
                // listeners.
                task.addOnSuccessListener {
                    MembershipManager.queryProducts(activity, callback)
                }.addOnFailureListener {
                    MembershipManager.handleEnvFailure(it, callback)
                }
            }
        } else {
            callback(ProductBatch(products = MembershipPlans.plans))
        }
    }
}
