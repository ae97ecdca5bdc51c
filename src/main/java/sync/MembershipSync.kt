package sync

import api.ServiceProvider
import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.RequestHelper
import result.ApiSuccess

/** Writes this status to the backend; true once the server took it. [source] names the caller in the log. */
suspend fun AccountOrderStatus.awaitMembershipUpdate(source: String): Boolean {
    val result = RequestHelper.request(0L) { ServiceProvider.apiService.postMembership(this) }
    val success = result is ApiSuccess<*> && (result.response?.errorCode ?: 0) == 0
    AppLogger.logDebug("membership", "$source: update membership status success=$success")
    return success
}

/** Like [awaitMembershipUpdate], without waiting for the answer. */
fun AccountOrderStatus.updateMembershipStatus(source: String) {
    CoroutineScope(Dispatchers.Main).launch { awaitMembershipUpdate(source) }
}
