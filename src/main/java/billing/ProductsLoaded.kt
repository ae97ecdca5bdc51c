package billing

import android.app.Activity
import app.passport.map.StateSetterLambda
import app.purchase.ProductBatch
import app.purchase.PurchaseResult
import com.dalvoro.voyagerevealedandroid.R
import kotlin.jvm.internal.Ref

/**
 * Called after each product query: once every query in [tasks] has reported (answered,
 * [pendingCounter], or failed, [remainingCounter]), hands the plans found to [callback], or the
 * query-failed tip when there are none.
 */
@Suppress("UNUSED_PARAMETER")
fun onProductsLoaded(
    pendingCounter: Ref.IntRef,
    remainingCounter: Ref.IntRef,
    tasks: List<*>,
    products: List<PurchaseResult>,
    callback: StateSetterLambda,
    activity: Activity,
) {
    if (pendingCounter.element + remainingCounter.element < tasks.size) return
    callback(
        if (products.isEmpty()) ProductBatch(offset = R.string.membership_query_failed_normal)
        else ProductBatch(products = products.toList())
    )
}
