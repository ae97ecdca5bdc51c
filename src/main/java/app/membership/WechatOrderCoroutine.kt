/*
 * Creates a WeChat Pay order on the server for the given payType. If an order comes back, it sends
 * a payment request built from the returned order fields.
 */
package app.membership

import api.ServiceProvider as ApiRegistry
import app.prefs.MembershipPreferences
import app.utils.ToastHelper
import com.tencent.mm.opensdk.modelpay.PayReq
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppLogger

class WechatOrderCoroutine(
    private val payType: Int,
) {
    suspend operator fun invoke() {
        // Any exception from the request, or an empty body, leaves makeOrder null, which shows a
        // toast and stops.
        val makeOrder = runCatching {
            ApiRegistry.userApi
                .makeWechatOrder(
                    payType = payType,
                    openId = MembershipPreferences.unionId2.value.orEmpty()
                ).body()
        }.getOrNull()
        AppLogger.logDebug("membership", "WechatSdkManager make order ${makeOrder?.prepayId}")
        if (makeOrder == null) {
            ToastHelper.showToast(R.string.make_order_failed_1)
            return
        }
        WeChatAuth.lastRefreshTime = System.currentTimeMillis()
        val req = PayReq().apply {
            appId = "YOUR_WECHAT_APP_ID"
            partnerId = "YOUR_WECHAT_PARTNER_ID"
            prepayId = makeOrder.prepayId
            packageValue = "Sign=WXPay"
            nonceStr = makeOrder.nonceStr
            timeStamp = makeOrder.timeStamp
            sign = makeOrder.sign
        }
        // If WeChatAuth.api is null, the safe call skips the request and nothing is sent.
        WeChatAuth.api?.sendReq(req)
    }
}
