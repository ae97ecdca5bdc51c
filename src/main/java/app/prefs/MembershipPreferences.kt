/*
 * Stores purchase state and a union id in the "membership" store; instance and unionId2 only hand
 * back the object itself and the unionId holder.
 */
package app.prefs

import com.dalvoro.voyagerevealedandroid.preference.PreferenceStore
import livedata.LiveDataPreference

object MembershipPreferences : PreferenceStore("membership") {
    // 会员相关
    var purchaseStatus by intPreference("purchaseStatus", 0)
    var expiresTime by longPreference("expiresTime")
    val unionId by LiveDataPreference(stringPreference("unionId", ""))

    // 其他调用名
    val instance: MembershipPreferences get() = this
    val unionId2 get() = unionId
}
