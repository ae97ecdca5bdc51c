package backup

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import billing.savePurchase
import com.huawei.hms.iap.entity.InAppPurchaseData
import common.fetchHuaweiMembershipStatus

object BackupExporter {
    /**
     * Internal (developer) builds are the debuggable ones.
     */
    fun isInternalVersion(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Huawei: reads the store's owned purchases again (e.g. the product was already owned). */
    fun verifyOwnedPurchases(activity: Activity) = fetchHuaweiMembershipStatus(activity)

    /** Huawei: a finished store purchase is applied at once. */
    fun onPurchaseSuccess(purchase: InAppPurchaseData) = savePurchase(purchase)
}
