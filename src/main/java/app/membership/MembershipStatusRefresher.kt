/*
 * Refreshes the local membership expiry by asking the new server first, and the old server only
 * when the new one reports no unexpired membership. A failed request shows the failed toast, logs,
 * and leaves local state alone. Every other outcome calls applyMembershipExpiry and shows the
 * success toast, and showResult gates both toasts.
 */
package app.membership

import account.applyMembershipExpiry
import account.showRefreshToastIfNeeded
import com.google.gson.JsonParseException
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import net.RequestHelper
import result.ApiFailure
import result.ApiSuccess
import sync.updateMembershipStatus

internal class MembershipStatusRefresher(
    private val cacheKey: String,
    private val showResult: Boolean,
) {
    suspend fun run() {
        val result = RequestHelper.request(0L) {
            FetchNewServerMembership(query = cacheKey).run()
        }
        // A null response counts as error code 0, so only a non-success result or a non-zero code
        // aborts here.
        if (result !is ApiSuccess<*> || (result.response?.errorCode ?: 0) != 0) {
            showRefreshToastIfNeeded(
                successRes = R.string.refresh_purchase_failed,
                showToast = showResult,
            )
            AppLogger.logInfo("membership", "fetchMembershipStatus new server failed, keep local state")
            return
        }

        // A missing status or expiry becomes 0, which is already past, so it falls through to the
        // old server. For example, an expiry of 1000 with the clock beyond it triggers the
        // fallback.
        var expiresTime = (result.data as AccountOrderStatus?)?.expiresTime ?: 0L
        // 9999999999999 is treated as never expiring
        if (expiresTime != 9999999999999L && expiresTime <= System.currentTimeMillis()) {
            val oldResult = RequestHelper.request(0L) {
                FetchOldServerMembership(query = cacheKey).run()
            }
            // A JSON parse failure is not treated as a request failure. The flow continues with a
            // null status and expiry 0, which clears membership.
            val isParseFailure = oldResult is ApiFailure<*> && oldResult.exception is JsonParseException
            if (!isParseFailure && (oldResult !is ApiSuccess<*> || (oldResult.response?.errorCode ?: 0) != 0)) {
                showRefreshToastIfNeeded(
                    successRes = R.string.refresh_purchase_failed,
                    showToast = showResult,
                )
                AppLogger.logInfo("membership", "fetchMembershipStatus old server failed, keep local state")
                return
            }

            val fallbackStatus = (oldResult as? ApiSuccess<*>)?.data as AccountOrderStatus?
            expiresTime = fallbackStatus?.expiresTime ?: 0L
            // When both servers report an expired or absent membership, the expiry is set to 0 and
            // the refresh still reports success.
            if (expiresTime != 9999999999999L && expiresTime <= System.currentTimeMillis()) {
                applyMembershipExpiry(0L)
                showRefreshToastIfNeeded(
                    successRes = R.string.refresh_purchase_success,
                    showToast = showResult,
                )
                AppLogger.logDebug("membership", "fetchMembershipStatus no membership on both servers")
                return
            }

            applyMembershipExpiry(expiresTime)
            // Only this fallback path passes the status to updateMembershipStatus, and it does so
            // after the expiry is applied.
            fallbackStatus?.updateMembershipStatus("fetchMembershipStatus-fallback")
            showRefreshToastIfNeeded(
                successRes = R.string.refresh_purchase_success,
                showToast = showResult,
            )
            AppLogger.logDebug("membership", "fetchMembershipStatus hit old server: $expiresTime")
            return
        }

        applyMembershipExpiry(expiresTime)
        showRefreshToastIfNeeded(
            successRes = R.string.refresh_purchase_success,
            showToast = showResult,
        )
        AppLogger.logDebug("membership", "fetchMembershipStatus hit new server: $expiresTime")
    }
}
