package app.util

import app.account.AccountManager
import app.membership.UpdateMembershipStatusJob
import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppUtils {
    /** The value, or 0 when it is null. */
    fun unboxOrZero(value: Int?): Int = value ?: 0

    /**
     * Files the membership bought with [cdKey] (expiring at [expiresTime]) under the current user on
     * the backend; [callback] gets true once the server took it.
     */
    fun updateMembershipStatus(cdKey: String, expiresTime: Long, callback: (Boolean) -> Unit) {
        val status = AccountOrderStatus(AccountManager.instance.userIdFlow().value, expiresTime, cdKey)
        CoroutineScope(Dispatchers.Main).launch { UpdateMembershipStatusJob(status, callback).run() }
    }
}
