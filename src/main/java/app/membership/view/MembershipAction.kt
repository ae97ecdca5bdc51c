/*
 * Membership click actions chosen by actionType: 0 starts WeChat login, 1 sets unionId2 to an
 * empty string, 2 does nothing and any other value calls ResetDialogFlag; the companion holds
 * shared instances for the first three.
 */
package app.membership.view

import app.membership.WeChatAuth
import membership2.ResetDialogFlag
import app.prefs.MembershipPreferences
import app.utils.ToastHelper
import app.utils.Utils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppLogger

class MembershipAction(private val actionType: Int) : () -> Unit {
  override fun invoke() {
    when (actionType) {
      0 -> {
        // A fresh random value is kept in WeChatAuth.unionId and also sent as the request state.
        WeChatAuth.unionId = "voyage_revealed_${Utils.randomAlphanumeric(16)}"

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = WeChatAuth.unionId
        val result = WeChatAuth.api?.sendReq(req)
        // A null api and a false send both show the failure toast.
        if (result != true) {
          ToastHelper.show(R.string.wechat_login_failed)
        }
        AppLogger.logDebug("membership", "wechatLogin result=$result")
      }
      1 -> MembershipPreferences.instance.unionId2.value = ""
      2 -> {}
      else -> {
          ResetDialogFlag.invoke()
      }
    }
  }

  companion object {
    val WECHAT_LOGIN: MembershipAction = MembershipAction(0)
    val CLEAR_WECHAT_STATE: MembershipAction = MembershipAction(1)
    val NO_OP: MembershipAction = MembershipAction(2)
  }
}
