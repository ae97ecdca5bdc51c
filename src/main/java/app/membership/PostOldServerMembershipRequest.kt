/*
 * Sends one postMembership call on accountApi with the given status and returns its untyped
 * result.
 */
package app.membership

import api.ServiceProvider as ApiRegistry
import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus
import result.ApiResult

internal class PostOldServerMembershipRequest(
    private val status: AccountOrderStatus,
) {
    suspend fun run(): ApiResult<*> {
        return ApiRegistry.accountApi.postMembership(status)
    }
}
