/*
 * Receives WeChat SDK callbacks for login and payment. Intents from the first launch and from
 * reuse both go through the shared WeChatAuth.api, which calls back into onResp. A login response
 * whose state matches WeChatAuth.unionId starts WeChatLoginCoroutine with the returned code. A
 * successful payment calls WeChatAuth.flushPending. The activity finishes after each response it
 * handles.
 */
package com.dalvoro.voyagerevealedandroid.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.membership.WeChatAuth
import app.membership.WeChatLoginCoroutine
import app.utils.ToastHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WXEntryActivity : Activity(),IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // If WeChatAuth.api is still null, the intent is ignored, so onResp and its finish never
        // run and this activity stays open.
        WeChatAuth.api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WeChatAuth.api?.handleIntent(intent, this)
    }

    /**
     * Requests sent from WeChat to the app are ignored.
     */
    override fun onReq(base: BaseReq?) {
    }

    override fun onResp(baseResp: BaseResp?) {
        AppLogger.logDebug("membership", "WXEntryActivity onResp #1. isNull=${baseResp == null}, classType=${baseResp?.javaClass?.simpleName}")
        baseResp?.let {
            AppLogger.logDebug("membership", "WXEntryActivity onResp: send auth. type=${baseResp.type} errCode=${baseResp.errCode}, errStr=${baseResp.errStr}")
            when (it.type) {
                // A response that is not a SendAuth.Resp, or whose state does not match, shows
                // login_failed_1 instead of starting the login.
                ConstantsAPI.COMMAND_SENDAUTH -> {
                    (baseResp as? SendAuth.Resp)?.let { authResp ->
                        // Only accept auth responses carrying the state this app sent
                        if (authResp.state == WeChatAuth.unionId) {
                            // A missing code becomes an empty string, so the login coroutine still
                            // starts.
                            val code = authResp.code ?: ""
                            // This scope is not tied to the activity's lifetime, so the login
                            // keeps running after finish below.
                            CoroutineScope(Dispatchers.Main).launch {
                                WeChatLoginCoroutine(code).run()
                            }
                        } else {
                            ToastHelper.showToast(R.string.login_failed_1)
                        }
                    } ?: ToastHelper.showToast(R.string.login_failed_1)
                }
                ConstantsAPI.COMMAND_PAY_BY_WX -> {
                    val payResp = baseResp as? PayResp
                    // ERR_COMM, or a response that is not a PayResp, shows pay_failed. Any other
                    // code besides ERR_OK closes the activity without a message.
                    if (payResp != null && payResp.errCode != BaseResp.ErrCode.ERR_COMM) {
                        val errCode = payResp.errCode
                        if (errCode == BaseResp.ErrCode.ERR_OK) {
                            WeChatAuth.flushPending()
                        }
                    } else {
                        ToastHelper.showToast(R.string.pay_failed)
                    }
                }
            }
        }

        // Runs for every response, including types other than auth and pay, and also when baseResp
        // is null.
        finish()
    }
}
