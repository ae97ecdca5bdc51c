/*
 * Holds badge UI state as LiveData and registers a BadgeViewModelAction listener with
 * UserBadgeManager on creation, removing it in onCleared. Opening a badge dialog posts the badge
 * and drops its new flag, while clearing all new badges empties the shared manager state, persists
 * it and notifies listeners.
 */
package com.dalvoro.voyagerevealedandroid.business.badge.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.badge.ui.BadgeViewModelAction
import app.badge.view.ShowBadgeDialogReference
import app.badge2.UserBadgeManager
import app.prefs.UserInfoPreferences
import app.utils.MainThreadGuard
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeGroup
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger

class BadgeViewModel : ViewModel(), ShowBadgeDialogReference {

    /** 最近新解锁的徽章 */
    val newBadgesLiveData = MutableLiveData<List<BadgeInfo>>()

    /** 所有分组的徽章数据 */
    val badgeGroupsLiveData = MutableLiveData<List<BadgeGroup>>()

    val clickedBadgeLiveData = MutableLiveData<BadgeInfo?>()

    // 用于在 ViewModel 销毁时移除 UserBadgeManager 的监听
    var callbackId: Int = -1

    init {
        val callback = BadgeViewModelAction(2, this)
        UserBadgeManager.addListener(callback)
        callback.invoke() // 主动触发一次更新
        // Postfix increment stores version's value from before the bump, and onCleared removes the
        // listener by that id.
        callbackId = UserBadgeManager.version++
    }


    override fun onCleared() {
        super.onCleared()
        UserBadgeManager.removeListener(callbackId)
    }

    fun dismissBadgeDialog(){
        clickedBadgeLiveData.postValue(null)
    }

    /**
     * postValue works from any thread, so the dialog state reaches observers later on the main
     * thread.
     */
    override fun showBadgeDialog(badgeInfo: BadgeInfo){
        clickedBadgeLiveData.postValue(badgeInfo)
        removeNewBadge(badgeInfo.id)
    }
    /** 清除全部新徽章状态 */
    fun clearAllNewBadges() {
        // Must run off the main thread; the shared newBadges collection is emptied before it is
        // saved and listeners are notified.
        MainThreadGuard.assertBackgroundThread()
        val state = UserBadgeManager.state
        state.newBadges.clear()

        UserInfoPreferences.newBadges = state.newBadges

        UserBadgeManager.notifyListeners()
        AppLogger.logDebug("common","UserInfoManager clearAllNewBadges")
    }

    /** 移除单个新徽章状态 */
    fun removeNewBadge(badgeId: String) {
        UserBadgeManager.removeNewBadges(badgeId)
    }

}
