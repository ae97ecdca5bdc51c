/*
 * Adds the products from one product-info query to a list shared with other queries. It then hands
 * that list and both shared counters to onProductsLoaded, which decides what happens next.
 */
package app.membership

import android.app.Activity
import app.passport.map.StateSetterLambda
import app.purchase.PurchaseResult
import billing.onProductsLoaded
import com.huawei.hms.iap.entity.ProductInfoResult
import kotlin.jvm.internal.Ref
import tasks.ResultCallback

class ProductQueryCallback(
    private val pendingCounter: Ref.IntRef,
    private val products: ArrayList<PurchaseResult>,
    private val purchaseType: Int,
    private val remainingCounter: Ref.IntRef,
    private val tasks: List<*>,
    private val callback: StateSetterLambda,
    private val activity: Activity,
) : ResultCallback {
    override fun onSuccess(result: Any) {
        val product2 = result as ProductInfoResult
        // The counter is advanced before onProductsLoaded runs, so that call already counts this
        // query as answered.
        pendingCounter.element++
        val productList = product2.productInfoList.map {
            // Each product keeps this query's purchaseType along with its raw info object.
            PurchaseResult(
                purchaseType,
                it.productName,
                it.price,
                it
            )
        }
        products.addAll(productList)

        onProductsLoaded(
            pendingCounter = pendingCounter,
            remainingCounter = remainingCounter,
            tasks = tasks,
            products = products,
            callback = callback,
            activity = activity
        )
    }
}
