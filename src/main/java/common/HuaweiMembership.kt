package common

import android.app.Activity
import app.membership.OwnedPurchasesCallback
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import kotlin.jvm.internal.Ref

/**
 * Huawei devices: reads the store's owned purchases of both plan kinds (1 non-consumable, 2
 * subscription); each found purchase is applied, and when neither kind has any, the backend is
 * asked (see [OwnedPurchasesCallback]).
 */
fun fetchHuaweiMembershipStatus(activity: Activity) {
    val pendingCounter = Ref.IntRef()
    for (priceType in listOf(1, 2)) {
        val req = OwnedPurchasesReq()
        req.setPriceType(priceType)
        Iap.getIapClient(activity).obtainOwnedPurchases(req)
            .addOnSuccessListener { OwnedPurchasesCallback(pendingCounter, priceType).onSuccess(it) }
            .addOnFailureListener { AppLogger.logInfo("membership", "query puchases failed type: $priceType. $it") }
    }
}
