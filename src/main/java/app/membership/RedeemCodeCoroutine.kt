/*
 * Redeems a code. It asks the API to check the code, turns the returned expiresTime into an
 * absolute expiry based on the server's clock, and saves that through
 * AppUtils.updateMembershipStatus. On success it updates MembershipState, reports the code as used
 * and invokes the callback with true. Each failure goes through MembershipRedeemer.reportFailure
 * with its own message resource: one for a code already used, one for a failed save and one for a
 * failed check.
 */
package app.membership

import api.ServiceProvider as ApiRegistry
import app.attribution.DispatchLambda
import app.prefs.MapStyle as PurchaseStatus
import app.util.AppUtils
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.retryResult
import result.ApiFailure
import result.ApiSuccess
import startup.AppInitializer
import membership.MembershipState

internal class RedeemCodeCoroutine(
    private val redemptionCode: String,
    private val callback: DispatchLambda,
    private val userId: String
) {

    suspend operator fun invoke() {
        val r1 = retryResult(0L) {
            ApiRegistry.apiService
                .checkRedemption(redemptionCode)
        }
        if (r1 is ApiSuccess<AccountOrderStatus>) {
            val orderStatus = r1.data
            // A missing order, or an expiresTime of 0 or less, is treated as a code that has
            // already been used.
            val expiresDataBefore = orderStatus?.expiresTime ?: 0L
            if (expiresDataBefore <= 0) {
                MembershipRedeemer.reportFailure(R.string.membership_redeem_failed_used, callback)
            } else {
                // The current time is taken from the server response rather than the device clock,
                // and a missing value becomes the empty string.
                val serverTime = r1.response?.now.orEmpty()
                // Server time in millis; stays 0 when missing or in no known format
                val base = if (serverTime.isNotEmpty()) {
                    // The two UTC patterns differ only in the milliseconds part. The first pattern
                    // that parses is used, and a parse exception is swallowed so that the next
                    // pattern is tried.
                    val formats = listOf(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "yyyy-MM-dd'T'HH:mm:ss'Z'"
                    )
                    var parsed = 0L
                    for (format in formats) {
                        val sdf = SimpleDateFormat(format, Locale.US).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }
                        val timestamp = runCatching { sdf.parse(serverTime)?.time }.getOrNull()
                        if (timestamp != null) {
                            parsed = timestamp
                            break
                        }
                    }
                    parsed
                } else {
                    0L
                }
                // expiresTime is added to the server time and then capped. For example, a base of
                // 1,000,000 and an expiresTime of 500 give 1,000,500, while an unparsed base of 0
                // leaves just the expiresTime. Reaching the cap is what marks a lifetime
                // membership below.
                val expiresData = minOf(9999999999999L, base + expiresDataBefore)
                AppLogger.logDebug(
                    "membership",
                    "redeemRedemptionCode success step 1. expiresTime: $expiresDataBefore, now: ${System.currentTimeMillis()} | $orderStatus"
                )
                AppUtils.updateMembershipStatus(
                    cdKey = redemptionCode,
                    expiresTime = expiresData
                ) { success ->
                    if (success) {
                        AppLogger.logDebug(
                            "membership",
                            "redeemRedemptionCode success step 2"
                        )
                        // Both branches set the status and the expiry, push them to the state
                        // flows and then persist them, in that order.
                        if (expiresData == 9999999999999L) {
                            MembershipState.purchaseStatus =
                                PurchaseStatus.LIFETIME
                            MembershipState.expiresTime = 9999999999999L
                            MembershipState.updateStateFlows()
                            MembershipState.persistState()
                        } else {
                            MembershipState.purchaseStatus =
                                PurchaseStatus.SUBSCRIPTION
                            MembershipState.expiresTime = expiresData
                            MembershipState.updateStateFlows()
                            MembershipState.persistState()
                        }
                        AppLogger.logDebug(
                            "membership",
                            "markRedemptionCodeAsUsed start: $redemptionCode"
                        )
                        // The same record, built with -1L and an empty string, is sent both to
                        // reportOrderStatus and to the job below.
                        val accountOrderStatus =
                            AccountOrderStatus(redemptionCode, -1L, "", userId)
                        AppInitializer.reportOrderStatus(
                            accountOrderStatus = accountOrderStatus,
                            source = "markRedemptionCodeAsUsed"
                        )
                        // The job is launched in its own Main-dispatcher scope and is not awaited,
                        // so the callback fires without waiting for this post.
                        CoroutineScope(Dispatchers.Main).launch {
                            PostMembershipToOldServerJob(accountOrderStatus).run()
                        }
                        callback.invoke(true)
                    } else {
                        MembershipRedeemer.reportFailure(R.string.membership_redeem_failed_network2, callback)
                    }
                }
            }
        }
        // This check is separate from the success branch, so a result of neither type produces no
        // callback at all.
        if (r1 is ApiFailure<*>) {
            MembershipRedeemer.reportFailure(R.string.membership_redeem_failed_network1, callback)
            AppLogger.logInfo(
                "membership",
                "redeemRedemptionCode failed. ${r1.error}"
            )
        }
    }
}
