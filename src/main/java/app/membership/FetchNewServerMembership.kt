/*
 * Fetches membership for a query string from apiService and returns the untyped result unchanged.
 */
package app.membership

import api.ServiceProvider as ApiRegistry
import result.ApiResult

internal class FetchNewServerMembership(
    private val query: String,
) {
    suspend fun run(): ApiResult<*> {
        return ApiRegistry.apiService.fetchMembership(query)
    }
}
