/*
 * Exchanges a WeChat authorization code for a unionId, stores it and triggers one membership
 * check.
 */
package app.membership

import api.ServiceProvider as ApiRegistry
import app.prefs.MembershipPreferences
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.http.model.TencentOauthAccessResponse
import com.dalvoro.voyagerevealedandroid.manager.AppLogger

class WeChatLoginCoroutine(
    private val authCode: String
) {
    suspend fun run() {
        val result = runCatching {
            ApiRegistry.userApi.getTencentOauthAccess(authCode)
        }
        val error = result.exceptionOrNull()
        // Any exception from the request is logged and shown as login_failed_3, and the stored
        // unionId is left untouched.
        if (error != null) {
            AppLogger.logInfo("membership", "weChatLogin error: ${error.message}")
            ToastHelper.showToast(R.string.login_failed_3)
            return
        }
        val response = result.getOrThrow().body() as TencentOauthAccessResponse?
        val unionId = response?.unionId ?: ""
        AppLogger.logDebug("membership", "WXEntryActivity oauth unionId: $unionId")
        // A null body and a missing unionId both arrive here as an empty string and show
        // login_failed_2.
        if (unionId.isEmpty()) {
            ToastHelper.showToast(R.string.login_failed_2)
            return
        }
        MembershipPreferences.instance.unionId.value = unionId
        // An empty queue makes scheduleQueue fetch membership once, unless the user is already a
        // member, and post no retries.
        val queue: ArrayDeque<Long> = ArrayDeque()
        WeChatAuth.scheduleQueue(queue)
    }
}
