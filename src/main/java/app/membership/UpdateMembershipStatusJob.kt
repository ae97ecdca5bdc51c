/*
 * Suspends until awaitMembershipUpdate finishes for the status, tagged "updateMembershipStatus",
 * then passes its Boolean outcome to the callback.
 */
package app.membership

import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus
import sync.awaitMembershipUpdate

internal class UpdateMembershipStatusJob(
    private val status: AccountOrderStatus,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun run() {
        callback(status.awaitMembershipUpdate("updateMembershipStatus"))
    }
}
