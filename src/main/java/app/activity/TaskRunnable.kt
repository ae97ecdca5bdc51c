/*
 * Runs one of several unrelated jobs off a Runnable, chosen by an integer kind, with the untyped
 * target cast to whatever that kind expects. Kind 9 fills AppInfo from the package and display
 * metrics, 11 hands a delay queue to WeChatAuth, and 14 removes a map ground overlay. Kind 17
 * merges badges into UserBadgeManager's shared state, persists them and notifies listeners. Any
 * other kind shows target as a short toast.
 */
package app.activity

import android.os.Build
import android.widget.Toast
import com.huawei.hms.maps.model.GroundOverlay
import com.dalvoro.voyagerevealedandroid.business.main.application.VoyageRevealedApplication
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.user.UserBadgeInfo
import app.membership.WeChatAuth
import app.prefs.UserInfoPreferences
import app.badge2.UserBadgeManager
import json.JsonCodec
import app.utils.ToastHelper

/**
 * The type of target must match kind, or the cast in run throws ClassCastException.
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            9 -> {
                // update base module metaInfo.
                val context = target as VoyageRevealedApplication
                // Any failure here is swallowed by runCatching, so AppInfo can be left partly
                // filled.
                runCatching {
                    val packageInfo = context.packageManager
                        .getPackageInfo(context.packageName, 0)
                    AppInfo.versionName = packageInfo.versionName ?: ""
                    // longVersionCode exists from API 28 (P); older devices use the int
                    // versionCode widened to Long.
                    AppInfo.buildNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode
                    } else {
                        @Suppress("DEPRECATION")
                        packageInfo.versionCode.toLong()
                    }
                    AppInfo.packageName = packageInfo.packageName
                    // Width in density-independent units, for example 1080 px at density 2.75
                    // gives about 392.7.
                    AppInfo.scale = context.resources.displayMetrics.run { widthPixels / density }
                    val widthPixels = context.resources.displayMetrics.widthPixels
                    val heightPixels = context.resources.displayMetrics.heightPixels
                    val density = context.resources.displayMetrics.density
                    val viewHeight = context.resources.displayMetrics.heightPixels
                }
            }

            11 -> {
                val delays = target as ArrayDeque<Long>
                WeChatAuth.scheduleQueue(delays)
            }

            14 -> {
                (target as GroundOverlay).remove()
            }

            17 -> {
                // update badge info.
                val badgeInfos = target as List<UserBadgeInfo>
                // Each incoming badge is remapped through UserBadgeManager before merging.
                val badges = badgeInfos.map { with(UserBadgeManager) { it.remapBadge() } }
                var changed = false
                val state = UserBadgeManager.badgeState
                for (info in badges) {
                    val existing = state.badgeMap[info.id]
                    val timestamp = existing?.timestamp
                    // A stored badge with a nonzero timestamp is kept as is; a missing badge, or
                    // one whose timestamp is null or 0, is replaced and marked new.
                    if ((timestamp ?: 0L) != 0L) {
                        continue
                    }
                    state.badgeMap[info.id] = info
                    state.newBadgeIds.add(info.id)
                    AppLogger.d("common", "mergeBadges: " + info.id + ", " + info.timestamp)
                    changed = true
                }
                if (changed) {
                    // Writes the whole merged map, not just the changed entries, and only when at
                    // least one badge was added or replaced.
                    UserInfoPreferences.badgesV2 = JsonCodec.gson.toJson(state.badgeMap.values.toList())
                    val newIds = state.newBadgeIds
                    UserInfoPreferences.newBadges = newIds
                    // Every registered listener runs on this thread after the preferences are
                    // written.
                    for (entry in UserBadgeManager.listeners.entries) {
                        entry.value.invoke()
                    }
                    val size = newIds.size
                    val storedIds = UserInfoPreferences.newBadges
                    AppLogger.d(
                        "common",
                        "UserInfoManager mergeBadges, " + size + ", " + storedIds?.size
                    )
                }
            }

            else -> {
                // show toast.
                val message = target as String
                // Uses ToastHelper's stored context rather than any activity, so target must be a
                // String for every kind not matched above.
                Toast.makeText(
                    ToastHelper.context,
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
