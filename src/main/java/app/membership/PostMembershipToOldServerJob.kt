/*
 * Posts an order status to accountApi through PostOldServerMembershipRequest and only logs the
 * outcome. Neither success nor failure changes any state or reaches the caller.
 */
package app.membership

import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import net.RequestHelper
import result.ApiFailure
import result.ApiSuccess

internal class PostMembershipToOldServerJob(
    private val status: AccountOrderStatus,
) {
    suspend fun run() {
        when (val result = RequestHelper.request(0L) { PostOldServerMembershipRequest(status).run() }) {
            is ApiSuccess<*> -> AppLogger.logDebug("membership", "postMembershipToOldServer success.")
            is ApiFailure<*> -> AppLogger.logInfo("membership", "postMembershipToOldServer failed. ${result.message}")
        }
    }
}
