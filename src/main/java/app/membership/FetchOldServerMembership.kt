/*
 * Fetches membership for a query string from accountApi and returns the untyped result unchanged.
 */
package app.membership

import api.ServiceProvider as ApiRegistry
import result.ApiResult

internal class FetchOldServerMembership(
    private val query: String,
) {
    suspend fun run(): ApiResult<*> {
        return ApiRegistry.accountApi.fetchMembership(query)
    }
}
