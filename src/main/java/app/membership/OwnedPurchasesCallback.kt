/*
 * Handles a successful owned-purchases query for one purchase type. Each returned purchase string
 * is parsed into InAppPurchaseData and saved. When nothing comes back, a counter shared with other
 * queries is advanced instead, and once that counter reaches 2, membership status is fetched.
 */
package app.membership

import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import account.fetchMembershipStatus
import billing.savePurchase
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlin.jvm.internal.Ref
import tasks.ResultCallback

class OwnedPurchasesCallback(
    private val pendingCounter: Ref.IntRef,
    private val purchaseType: Int,
) : ResultCallback {
    override fun onSuccess(result: Any) {
        // The nullable cast lets a null result through, and a null result then lands in the empty
        // branch.
        val ownedPurchases = result as OwnedPurchasesResult?
        val purchaseDataList = ownedPurchases?.inAppPurchaseDataList
        if (!purchaseDataList.isNullOrEmpty()) {
            for (item in purchaseDataList) {
                // Each item is parsed and saved inside its own runCatching, so one bad entry is
                // only logged and the rest are still saved.
                runCatching {
                    val purchasePayload = InAppPurchaseData(item)
                    savePurchase(purchase = purchasePayload)
                    AppLogger.logDebug(
                        "membership",
                        "query puchases success type: $purchaseType. orderId is ${purchasePayload.orderID}, date: ${purchasePayload.expirationDate}"
                    )
                }.onFailure {
                    AppLogger.logInfo(
                        "membership",
                        (("query puchases failed #1. " + it))
                    )
                }
            }
        } else {
            // Only the empty branch advances the counter, so two queries that both come back empty
            // take it to 2 and trigger fetchMembershipStatus(false).
            pendingCounter.element++
            if (pendingCounter.element == 2) {
                fetchMembershipStatus(false)
            }
            AppLogger.logDebug(
                "membership",
                "query puchases finish type: $purchaseType. purchaseDataList empty"
            )
        }
    }
}
