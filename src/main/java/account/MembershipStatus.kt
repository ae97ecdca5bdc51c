package account

import androidx.annotation.StringRes
import app.account.AccountManager
import app.membership.MembershipStatusRefresher
import app.prefs.MapStyle
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import membership.MembershipState

/** Expiry that stands for a lifetime membership. */
private const val LIFETIME_EXPIRES_TIME = 9999999999999L

/**
 * Asks the backend for the user's membership and updates the local state (jobs 39, 40). Without a
 * signed-in user nothing is asked; [showResult] then tells the user to sign in first.
 */
fun fetchMembershipStatus(showResult: Boolean) {
    val userId = AccountManager.instance.userIdFlow().value
    if (userId.isNullOrEmpty()) {
        showRefreshToastIfNeeded(R.string.refresh_purchase_not_login, showResult)
        return
    }
    CoroutineScope(Dispatchers.Main).launch {
        MembershipStatusRefresher(userId, showResult).run()
    }
}

/**
 * Sets the membership from the server's expiry: 0 (or less) is no membership, 9999999999999 is
 * lifetime, anything else a subscription ending then. The state is saved.
 */
fun applyMembershipExpiry(expiresTime: Long) {
    MembershipState.purchaseStatus = when {
        expiresTime <= 0L -> MapStyle.FREE
        expiresTime >= LIFETIME_EXPIRES_TIME -> MapStyle.LIFETIME
        else -> MapStyle.SUBSCRIPTION
    }
    MembershipState.expiresTime = expiresTime.coerceAtLeast(0L)
    MembershipState.updateStateFlows()
    MembershipState.persistState()
}

/** Shows [successRes] (the outcome's message) only when the user asked for the refresh. */
fun showRefreshToastIfNeeded(@StringRes successRes: Int, showToast: Boolean) {
    if (showToast) ToastHelper.show(successRes)
}
