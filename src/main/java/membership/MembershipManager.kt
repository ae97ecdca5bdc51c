/*
 * Queries Huawei IAP for the membership plans and turns a failed environment check into a tip for
 * the purchase sheet. queryProducts sends one obtainProductInfo request per entry of productIds.
 * The success and failure listeners of every request share the same two counters, product list and
 * task list, and both paths hand these to the code that finishes the query.
 */
package membership

import android.app.Activity
import app.membership.ProductQueryCallback
import app.passport.map.StateSetterLambda
import app.purchase.ProductBatch
import app.purchase.PurchaseResult
import billing.onProductsLoaded
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.OrderStatusCode
import com.huawei.hms.iap.entity.ProductInfoReq
import kotlin.jvm.internal.Ref

/** Huawei IAP plans: the annual subscription and the lifetime (non-consumable) product. */
object MembershipManager {

    /** Store product ids by IAP price type (2 subscription, 1 non-consumable). */
    val productIds: Map<Int, String> = mapOf(2 to "vr_membership_annual", 1 to "vr_membership_lifetime")

    /** Queries both plans and hands the result to [callback] once both queries have reported. */
    fun queryProducts(activity: Activity, callback: StateSetterLambda) {
        // IntRef gives the listener lambdas two mutable ints they can all change. Both start at 0.
        val pendingCounter = Ref.IntRef()
        val remainingCounter = Ref.IntRef()
        val products = ArrayList<PurchaseResult>()
        // The price types in map order, [2, 1]. They are passed on with the counters so the
        // finishing code knows how many queries were made.
        val tasks = productIds.keys.toList()
        for (priceType in tasks) {
            val req = ProductInfoReq()
            req.setPriceType(priceType)
            // Each request asks for one product, the id for its price type. For example, price
            // type 2 asks for "vr_membership_annual".
            req.setProductIds(listOf(productIds.getValue(priceType)))
            Iap.getIapClient(activity).obtainProductInfo(req)
                .addOnSuccessListener {
                    ProductQueryCallback(pendingCounter, products, priceType, remainingCounter, tasks, callback, activity)
                        .onSuccess(it)
                }
                .addOnFailureListener {
                    AppLogger.logInfo("membership", "query products failed. type: $priceType, $it")
                    // A failed query is counted here before onProductsLoaded is called with the
                    // same shared state the success path uses.
                    remainingCounter.element++
                    onProductsLoaded(pendingCounter, remainingCounter, tasks, products, callback, activity)
                }
        }
    }

    /** The purchase environment is not ready: tells why, as the sheet's tip. */
    fun handleEnvFailure(e: Exception, callback: StateSetterLambda) {
        AppLogger.logInfo("membership", "query enviroment failed. $e")
        // The status code is read only from an IapApiException. Any other exception gives null,
        // which falls through to the general tip.
        val tipsRes = when ((e as? IapApiException)?.statusCode) {
            OrderStatusCode.ORDER_HWID_NOT_LOGIN -> R.string.membership_query_failed_not_signed
            OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED -> R.string.membership_query_failed_region_not_support
            else -> R.string.membership_query_failed_normal
        }
        // The chosen string resource id is passed as ProductBatch's offset.
        callback(ProductBatch(offset = tipsRes))
    }
}
