/*
 * Wraps a BadgeViewModel call as a no-argument callback chosen by id: 0 dismisses the badge
 * dialog, 1 clears new badges, and any other id rebuilds every group's badge state from
 * UserBadgeManager, then posts it together with the newly acquired badges.
 */
package app.badge.ui

import com.dalvoro.voyagerevealedandroid.business.badge.viewmodel.BadgeViewModel
import app.badge2.UserBadgeManager
import app.utils.MainThreadGuard
import badges.BadgeManager
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo

class BadgeViewModelAction(private val id: Int, private val viewModel: BadgeViewModel) : () -> Unit {

    override fun invoke() {
        when (id) {
            0 -> viewModel.dismissBadgeDialog()
            1 -> viewModel.clearAllNewBadges()
            else -> {
                // 刷新每组徽章的获取状态与获取数量
                val badgeGroupsLiveData = viewModel.badgeGroupsLiveData
                val groups = BadgeManager.getGroups()
                var acquired: Boolean
                var timestamp: Long?
                for (group in groups) {
                    for (badge in group.badges) {
                        // A badge counts as acquired when its id is a key in userBadges, and its
                        // timestamp falls back to 0 when none is stored; acquiredCount then counts
                        // the acquired badges, so two of three gives 2.
                        acquired = UserBadgeManager.state.userBadges.containsKey(badge.id)
                        badge.acquired = acquired
                        timestamp = UserBadgeManager.state.userBadges[badge.id]?.timestamp
                        badge.timestamp = timestamp ?: 0
                    }
                    val i = group.badges.count { it.acquired }
                    group.acquiredCount = i
                }
                badgeGroupsLiveData.postValue(groups)
                // 读取新获得的徽章
                val newBadgesLiveData = viewModel.newBadgesLiveData
                // From here on the code requires a background thread, and postValue delivers the
                // results to observers from that thread.
                MainThreadGuard.assertBackgroundThread()
                val newBadgeIds = UserBadgeManager.state.newBadgeIds
                val badgeIds = newBadgeIds
                // Ids with no matching BadgeInfo are dropped, so ids 5 and 9 with only 5 known
                // yield a one-item list.
                val collection = badgeIds.map { badgeId -> BadgeManager.getBadgeInfoById(badgeId) }
                val newBadges = ArrayList<BadgeInfo>()
                for (badge in collection) {
                    if (badge != null) {
                        newBadges.add(badge)
                    }
                }
                newBadgesLiveData.postValue(newBadges)
                return
            }
        }
    }
}
