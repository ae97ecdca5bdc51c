/*
 * Holds one AccountOrderStatus and passes it to the API service's fetchOrderStatus when invoked.
 */
package app.membership

import api.ServiceProvider as ApiRegistry
import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus

class FetchOrderStatusLambda(
    private val status: AccountOrderStatus
) {
    private suspend inline operator fun invoke() =
        ApiRegistry.apiService.fetchOrderStatus(status)
}
