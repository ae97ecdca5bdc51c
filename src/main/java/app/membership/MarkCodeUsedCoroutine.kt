/*
 * Holds an order status and a user id, and passes both to AppInitializer.markCodeUsed when
 * invoked.
 */
package app.membership

import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus
import startup.AppInitializer

class MarkCodeUsedCoroutine(
    private val status: AccountOrderStatus,
    private val userId: String
) {
    private suspend inline operator fun invoke() {
        AppInitializer.markCodeUsed(status, userId)
    }
}
