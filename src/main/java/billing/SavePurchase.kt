package billing

import account.applyMembershipExpiry
import com.huawei.hms.iap.entity.InAppPurchaseData

/**
 * Applies an owned store purchase: a subscription until its expiration date, a one-off purchase
 * (no expiration date) for life.
 */
fun savePurchase(purchase: InAppPurchaseData) {
    val expirationDate = purchase.expirationDate
    applyMembershipExpiry(if (expirationDate > 0L) expirationDate else 9999999999999L)
}
