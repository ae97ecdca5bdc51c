package app.membership.view

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.membership.WechatOrderCoroutine
import app.purchase.ProductBatch
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.PurchaseIntentReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * "Buy now": without the terms ticked it only flips [openTermsClick], which makes the terms row
 * shake. Otherwise the selected plan is bought: on Huawei through the store's purchase page
 * (answered in MainActivity.onActivityResult, request 1042), elsewhere with a WeChat Pay order.
 */
class PurchaseClickAction(
    private val selectedTerms: MutableState<Boolean>,
    private val queryInfo: ProductBatch,
    private val selectedPosition: MutableIntState,
    private val activity: Activity,
    private val openTermsClick: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (!selectedTerms.value) {
            openTermsClick.value = !openTermsClick.value
            return
        }
        val plan = queryInfo.products.getOrNull(selectedPosition.intValue) ?: return
        val productInfo = plan.productInfo
        if (AppInfo.isHuaweiDevice() && productInfo != null) {
            val req = PurchaseIntentReq()
            req.setPriceType(plan.requestCode)
            req.setProductId(productInfo.productId)
            Iap.getIapClient(activity).createPurchaseIntent(req)
                .addOnSuccessListener { it.status.startResolutionForResult(activity, 1042) }
                .addOnFailureListener { ToastHelper.show(R.string.membership_create_purchase_failed) }
        } else {
            CoroutineScope(Dispatchers.Main).launch { WechatOrderCoroutine(plan.requestCode)() }
        }
    }
}
