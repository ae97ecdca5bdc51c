package app.account

import app.prefs.MembershipPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Who the user is to the app backend: the WeChat unionId kept at login (empty until then). Membership
 * queries, status updates and redeemed codes are filed under it.
 */
object AccountManager {
    val instance: AccountManager get() = this

    private val userId = MutableStateFlow<String?>(null)

    /** The current user id, read afresh from the stored unionId. */
    fun userIdFlow(): StateFlow<String?> {
        userId.value = MembershipPreferences.unionId.value
        return userId
    }
}
