/*
 * Wipes all local fog data. It stops recording, then empties FogTileCache's maps and the "tile"
 * MMKV store, and clears the reveal log and the badges. After that it resets the map layer and
 * refreshes the fog view. Fixed delays separate the stages, and then loading ends with a success
 * toast.
 */
package app.datatask

import com.tencent.mmkv.MMKV
import app.badge2.UserBadgeManager
import app.galvevel.FogTileCache
import app.galvevel.RevealLogManager
import app.utils.MainThreadGuard
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import kotlinx.coroutines.delay

/**
 * 数据重置任务
 */
class DataClearTask(private val viewModel: DataClearViewModel) {
    suspend fun run() {
        // 如果数据记录中，先停止记录
        viewModel.recordViewModel?.toggleRecording(false, "onConfirmDialogOk")
        // 等待 3.5s
        delay(3500)
        // 清除本地瓦片缓存
        synchronized(FogTileCache.cacheLock) {
            // Only tileCache is cleared while cacheLock is held. The key map and the dirty set are
            // cleared after the lock is released.
            FogTileCache.tileCache.clear()
        }
        // 清除瓦片 ID 映射
        FogTileCache.tileIdByKey.clear()
        // 清除脏数据集合
        FogTileCache.dirtyTileKeys.clear()
        // 清除MMKV中缓存
        MMKV.mmkvWithID("tile").clearAll()
        // 清除访问记录
        RevealLogManager.clear()
        // 清除成就徽章数据
        UserBadgeManager.resetAll()
        // The reset badge state is written back to disk.
        UserBadgeManager.saveToDisk()
        // 清除地图覆盖图层
        MainThreadGuard.mainHandler.post {
            // The layer reset is posted to the main handler. The fog view refresh follows after a
            // 3 s delay.
            viewModel.recordViewModel?.let { it.mapState.controller.resetMapLayer() }
        }
        // 等待 3s
        delay(3000)
        // 更新界面数据
        viewModel.recordViewModel?.refreshFogCoverView()
        // 等待 1s
        delay(1000)
        // 切换状态
        viewModel.isLoadingLiveData.value = false
        // 弹出 Toast 提示
        ToastHelper.showToast(R.string.data_clear_success)
    }
}
