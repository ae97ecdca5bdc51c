package startup

import api.ServiceProvider
import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.RequestHelper
import result.ApiSuccess

/** Order reports made after a redeemed code has been applied. */
object AppInitializer {

    /** Reports [accountOrderStatus] (code, user id in value1) as used, without waiting. */
    fun reportOrderStatus(accountOrderStatus: AccountOrderStatus, source: String) {
        AppLogger.logDebug("membership", "$source: report order status ${accountOrderStatus.unionId}")
        CoroutineScope(Dispatchers.Main).launch {
            markCodeUsed(accountOrderStatus, accountOrderStatus.value1.orEmpty())
        }
    }

    /** Marks the code in [status] as used by [userId]; the outcome is logged only. */
    suspend fun markCodeUsed(status: AccountOrderStatus, userId: String) {
        val result = RequestHelper.request(0L) { ServiceProvider.apiService.markRedemptionUsed(status) }
        AppLogger.logDebug("membership", "markRedemptionCodeAsUsed $userId success=${result is ApiSuccess<*>}")
    }
}
