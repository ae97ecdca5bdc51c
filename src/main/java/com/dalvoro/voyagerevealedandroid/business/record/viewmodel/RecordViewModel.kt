/*
 * Drives the record screen: it builds the map state at the last saved location, turns recording on
 * and off, and handles each location fix passed in from collectLocationChanges. Starting a
 * recording begins location updates, schedules a ReplayTimerTask every 30 seconds and applies the
 * screen-on setting. Stopping cancels the timer, saves fog tiles and badges, and detaches the
 * location listener. handleLocationChanged appends replay lines, stores the point, counts revealed
 * fog steps, and recenters or pans the camera. That work is gated by isRecording, the badge limit
 * for non-members, accuracy and myLocationViewState, while dashboardState and the map's ready flag
 * decide when recentering may happen.
 */
package com.dalvoro.voyagerevealedandroid.business.record.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppContext
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import dashboard.DashboardState
import app.galvevel.FogTileCache
import java.io.File
import java.util.Timer
import json.JsonCodec
import kotlinx.coroutines.launch
import location.BEIJING_CENTER
import location.LocationPoint
import location.LocationTracker
import location.WifiPowerSaving
import location.boundsEqual
import location.toArray
import map.MapCameraParams
import map.MapState
import map.createMapState
import app.util4.mapModeValue
import membership.MembershipState
import app.gps.MyLocationState
import mylocation.THRESHOLD_TABLE
import mylocation.collectLocationChanges
import mylocation.collectOrientationChanges
import app.prefs.GuidesPreferences
import app.prefs.UserInfoPreferences
import app.prefs.UserSettingsPreferences
import app.export.ReplayFlags
import app.export.ReplayTimerTask
import screen.runOnMainThread
import screen.runOnMainThreadSafe
import app.utils.ToastHelper
import util.takeOrZero

/** 记录页 ViewModel：管理地图状态、定位、仪表盘、录制控制 */
class RecordViewModel : ViewModel() {

    val mapState: MapState

    init {
        // The saved location is a JSON double array; a blank value or any parse failure yields
        // null, so the map opens at BEIJING_CENTER instead.
        val lastLocation = try {
            (UserInfoPreferences.lastLocation ?: "")
                .takeIf { it.isNotEmpty() }
                ?.let { JsonCodec.gson.fromJson(it, DoubleArray::class.java) }
        } catch (_: Throwable) {
            null
        }

        // The map starts at a fixed zoom with no tilt; moveCameraToCenter later pans it to the
        // live position.
        val zoom = 6.0
        mapState = createMapState(
            mapModeValue(), MapCameraParams(
                center = lastLocation ?: BEIJING_CENTER, zoom = zoom, pitch = 0.0
            )
        )

    }

    /** 录制状态 */
    val isRecording: MutableLiveData<Boolean> = UserSettingsPreferences.getIsRecording2()

    /** 我的位置图层状态 */
    val myLocationViewState = MutableLiveData(MyLocationState.NO_LOCATION)
    /** 仪表盘展开状态 */
    private var dashboardState = DashboardState.NORMAL

    /**
     * Initializers run in declaration order, so isRecording and myLocationViewState are already
     * set when the collectors are launched.
     */
    init {
        AppLogger.logDebug("location", "RecordViewModel, init: isRecording=${isRecording.value} | ${hashCode()}")
        observeLocationChanged()
        observeOrientationChanged()

    }

    /**
     * Keeps the replay timer so that a later stop or onCleared can cancel it.
     */
    private var timer: Timer? = null

    /** True until the record button first shows: the start-record setting is applied once per launch. */
    var shouldStartRecord = true
    /** 待触发的迷雾重绘标志 */
    private var pendingFogRefresh = false

    /** 刷新迷雾覆盖视图：通知上层重绘 */
    fun refreshFogCoverView() {
        mapState.controller.refreshFogCover(true)
    }

    /** 切记录状态：开始/停止定位、启动/取消定时回片 */
    fun toggleRecording(isRecording: Boolean, from: String, context: Context? = null) {
        AppLogger.logDebug(
            "location",
            "RecordViewModel toggleRecording, oldValue=${this.isRecording.value}, newValue=$isRecording, from=$from"
        )
        // MutableLiveData.setValue must run on the main thread, so this method has to be called
        // there.
        this.isRecording.value = isRecording
        if (isRecording) {
            LocationTracker.startLocation(false)
            // Any previous timer is cancelled first, so repeated start calls leave a single task
            // that runs immediately and then every 30 seconds.
            timer?.cancel()
            timer = Timer().apply {
                schedule(
                    ReplayTimerTask(1),
                    0,
                    30000L
                )// 回片定时任务：每30秒执行一次
            }
            UserSettingsPreferences.hasRecorded.value = true
            // recordStarted acts as a countdown of how many more starts show the toast; once it
            // reaches 0, no toast is shown.
            if (GuidesPreferences.recordStarted > 0) {
                GuidesPreferences.recordStarted = GuidesPreferences.recordStarted - 1
                ToastHelper.show(R.string.record_started_toast)
            }
        } else {
            runCatching {
                timer?.cancel()
            }
            // Tiles and badges are written to disk on every stop, even when LocationTracker was
            // not recording.
            FogTileCache.saveTilesToDisk()
            UserBadgeManager.saveToDisk()//保存已点亮的徽章
            AppLogger.logDebug(
                "location",
                "stopLocation: isRecording=${LocationTracker.isRecording}, isForeground=${LocationTracker.isForegroundStarted}"
            )

            // Teardown runs only while the tracker reports it is recording and then clears that
            // flag, so a second stop call skips it.
            if (LocationTracker.isRecording) {
                WifiPowerSaving.stop() //Wifi省电
                LocationTracker.locationManager.removeUpdates(
                    LocationTracker.locationListener
                )
                if (LocationTracker.isForegroundStarted) {
                    LocationTracker.locationManager.disableForegroundLocation(true)
                    LocationTracker.isForegroundStarted = false
                }
                LocationTracker.isRecording = false
                LocationTracker.isActive = false
            }
        }
        toggleScreenOn(context, isRecording)
        // Replay lines are written only while recording and only after replay points have been
        // loaded.
        ReplayFlags.replayActive =
                ReplayFlags.pointsLoaded && isRecording

        if (isRecording) {
            val locationPoint = LocationTracker.pointsFlow.value.first
            // A fix younger than 30 seconds is processed at once, so fog and camera update without
            // waiting for the next fix; for example, a fix 10 s old is used and one 45 s old is
            // not.
            if (locationPoint != null && System.currentTimeMillis() - locationPoint.timestamp < 30000L) {
                handleLocationChanged(locationPoint, null)
            }
        }
    }

    /**
     * Every non-null point is written to replay and saved as the center. The first centering can
     * happen even when not recording. Fog counting and camera following run only while recording,
     * within the badge limit, and with accuracy of 120 m or better.
     */
    fun handleLocationChanged(now: LocationPoint?, prev: LocationPoint?) {
        AppLogger.logError(
            "location", "observeLocationChanged: $now, isRecording=${isRecording.value}, " +
                    "myLocationViewState=${myLocationViewState.value}"
        )
        if(now==null) return
        if (ReplayFlags.replayActive) {
            // Each replay line holds wall time, fix time, latitude, longitude, altitude, accuracy
            // and speed, comma-separated, and is appended to the file named by lastReplayName.
            val line = "${System.currentTimeMillis()}," +
                    "${now.timestamp}," + "${now.latitude}," +
                    "${now.longitude},${now.altitude}," + "${now.accuracy},${now.speed}\n"
            File(ReplayFlags.lastReplayName).appendText(line)
        }

        //持久化最新点，用来下次启动应用时恢复中心点
        val location = now.toArray()
        // A failure to serialize or store the point is swallowed, so saving the center never stops
        // the fog update.
        runCatching {
            UserInfoPreferences.lastLocation = JsonCodec.gson.toJson(location)
        }

        //如果地图从未居中
        if (myLocationViewState.value == MyLocationState.NO_LOCATION
            && dashboardState == DashboardState.NORMAL
            && !mapState.ready.value
        ) {
            // This runs only before the first centering, with a normal dashboard and the map not
            // yet ready.
            moveCameraToCenter()
        }

        if (this.isRecording.value != true) { //不记录不做后续计算
            return
        }

        // Non-members stop here once they have 20 or more badges, and the toast repeats on every
        // later point.
        if(!MembershipState.isMembership.value!!){
            val count=UserBadgeManager.state.badgeCount
            if(count >=20){
                ToastHelper.show(R.string.membership_level_exceed)
                return
            }
        }

        val horizontalAccuracyMeters = now.accuracy
        if (horizontalAccuracyMeters > 120.0) { //定位精度差于120米，不计算，不再判断迷雾和滑动
            return
        }
        //计算履迹和迷雾
        val steps = FogTileCache.countRevealedSteps(now, prev, null)
        // A refresh that arrives before AppContext is initialized is remembered and applied on a
        // later point, even one that reveals no new steps.
        if (steps > 0 || pendingFogRefresh) {
            if (AppContext.isInitialized) {
                pendingFogRefresh = false
                mapState.controller.refreshFogCover(true)
            } else {
                pendingFogRefresh = true
            }
        }

        // Camera following starts only after the first centering has set a marker state.
        if (myLocationViewState.value != MyLocationState.NO_LOCATION) {
            //判断整个地图是否需要居中
            if (shouldMoveToCenter(prev, now)) {
                moveCameraToCenter()
            } else {
                //点在地图中央，准备滑动
                val pair = LocationTracker.pointsFlow.value
                val lp = pair.first
                if (lp != null) {
                    val point = lp.toArray()
                    // When no recenter is due, the camera pans to the latest tracked point, and
                    // the marker stays hidden if the user hid it.
                    mapState.controller.animateCamera(point)
                    toggleMarker(myLocationViewState.value != MyLocationState.HIDING_MARKER)
                }
            }
        }


    }

    private fun moveCameraToCenter() {
        val pair = LocationTracker.pointsFlow.value
        val lp = pair.first
        if (lp != null) {
            val point = lp.toArray()
            // Updates the marker position, pans to it, shows it and sets SHOWING_MARKER; with no
            // tracked point nothing changes.
            mapState.controller.updateMyLocation(point)
            mapState.controller.animateCamera(point)
            toggleMarker(true)
            myLocationViewState.value = MyLocationState.SHOWING_MARKER
        }
    }

    private fun observeLocationChanged() {
        viewModelScope.launch {
            collectLocationChanges(this@RecordViewModel)
        }
    }


    private fun observeOrientationChanged() {
        viewModelScope.launch {
            collectOrientationChanges(this@RecordViewModel)
        }
    }


    /** 判断是否需要重新居中地图：ready 为真返回 false；坐标未变返回 false；仪表盘不在普通或展开状态返回 false；否则按居中间隔判断 */
    private fun shouldMoveToCenter(prev: LocationPoint?, now: LocationPoint): Boolean {
        if (mapState.ready.value) {
            return false
        } else if (prev != null && now.toArray().boundsEqual(prev.toArray())) {
            //坐标未发生变化
            return false
        }

        if (dashboardState != DashboardState.NORMAL
            && dashboardState != DashboardState.EXPANDED

        ) {
            return false
        }

        // The moveCenter setting, passed through takeOrZero, indexes THRESHOLD_TABLE. Recentering
        // happens only once more than that many milliseconds have passed since
        // mapState.lastUpdate.
        val maxDuration = THRESHOLD_TABLE[
            UserSettingsPreferences.moveCenter.value.takeOrZero()
        ].toLong()
        val animationReady = System.currentTimeMillis() - mapState.lastUpdate > maxDuration
        return animationReady
    }

    /** 切换个人定位标记显示并刷新地图 */
    private fun toggleMarker(show: Boolean) {
        mapState.controller.setMarkerVisible(show)
    }

    /** 切换屏幕常亮：录制中常亮，停止后恢复系统默认 */
    private fun toggleScreenOn(context: Context?, isRecording: Boolean) {
        // Without a context the screen-on behaviour is left alone; otherwise it changes only while
        // the screenOn setting is 0.
        if (context == null) {
            return
        }
        if (UserSettingsPreferences.screenOn.value == 0) {
            if (isRecording) {
                runOnMainThread(context)
            } else {
                runOnMainThreadSafe(context)
            }
        }
    }

    /** 处理地图移动事件：用户偏离定位则显示"未居中"图标 */
    fun handleMapCameraChanged(mapCenter: DoubleArray) {
        val pair = LocationTracker.pointsFlow.value
        // Camera moves are ignored while there is no tracked point.
        val lp = pair.first ?: return
        val viewState = myLocationViewState.value
        // Once set, NOT_CENTER stays until a tap on the location button recenters through
        // handleOnLocationViewClick.
        if (viewState != MyLocationState.NOT_CENTER) {
            val isCenter = lp.toArray().boundsEqual(mapCenter)
            if (!isCenter) { // 未居中
                myLocationViewState.value = MyLocationState.NOT_CENTER
            }
        }


    }

    fun handleOnLocationViewClick() {
        val viewState = myLocationViewState.value ?: return
        // Tapping in NOT_CENTER recenters, and after that each tap switches between showing and
        // hiding the marker; NO_LOCATION does nothing.
        when (viewState) {
            MyLocationState.NOT_CENTER -> {
                moveCameraToCenter()
            }

            MyLocationState.SHOWING_MARKER -> {
                toggleMarker(false)
                myLocationViewState.value = MyLocationState.HIDING_MARKER
            }

            MyLocationState.HIDING_MARKER -> {
                toggleMarker(true)
                myLocationViewState.value = MyLocationState.SHOWING_MARKER
            }

            else -> return
        }

    }


    override fun onCleared() {
        // Only the replay timer is stopped here; the recording flag and the location listener are
        // left as they are.
        timer?.cancel()
        timer=null
    }

    /** 更新仪表盘状态，影响自动居中时机 */
    fun updateDashboardState(dashboardState: DashboardState) {
        this.dashboardState = dashboardState
    }
}
