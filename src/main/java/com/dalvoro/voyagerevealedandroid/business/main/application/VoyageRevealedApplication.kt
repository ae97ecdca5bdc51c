/*
 * Sets up process-wide state when the app starts, and the order of steps matters. MMKV is
 * initialized first, because the library needs that before any store such as the "tile" one can be
 * opened. The context, resources, location and channel holders are filled in next. Then the fog
 * tile index is built from the "tile" store, either by a one-time migration that decodes every
 * tile or by mapping keys to coordinates. After that come region, badge, user, fog style and
 * membership data, an idle-time task, the crash reporter and, for internal builds, a read of the
 * replay file.
 */
package com.dalvoro.voyagerevealedandroid.business.main.application

import app.activity.TaskRunnable
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import backup.BackupExporter
import badges.BadgeManager
import com.apm.insight.ExitType
import com.apm.insight.MonitorCrash
import com.huawei.hms.maps.MapsInitializer
import com.tencent.mmkv.MMKV
import com.dalvoro.voyagerevealedandroid.manager.AppContext
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.manager.CrashDynamicParams
import com.dalvoro.voyagerevealedandroid.manager.CrashReporterHolder
import com.dalvoro.voyagerevealedandroid.manager.FogStyleManager
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper
import com.dalvoro.voyagerevealedandroid.region.GeoLocationResolver
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import app.export.ReplayFlags
import app.galvevel.FogStartupInitializer
import app.galvevel.FogTileCache
import app.galvevel.RevealLogManager
import app.galvevel.Tile
import io.FileUtils
import java.io.File
import kotlinx.coroutines.launch
import location.LocationTracker
import membership.MembershipState
import app.prefs.MapStyle
import app.prefs.MembershipPreferences
import app.prefs.UserSettingsPreferences
import app.badge2.UserBadgeManager
import util.deviceId
import util.formatTimestamp
import utils.IdleHandlerWrapper
import app.utils.MainThreadGuard
import app.utils.ToastHelper

class VoyageRevealedApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        // 初始化mmkv
        MMKV.initialize(this)

        // 初始化App Context
        AppContext.context = this

        // 初始化resource
        ResourceHelper.resources = resources

        // 初始化ToastHelper
        BackupExporter.isInternalVersion(this)
        ToastHelper.context = this
        // 初始化内部版本
        MainThreadGuard.checkEnabled = BackupExporter.isInternalVersion(this)
        // 初始化位置监听
        LocationTracker.appContext = applicationContext
        // observeForever is never removed on its own, so the existing registration is dropped
        // first to keep LocationTracker.intervalObserver registered once.
        UserSettingsPreferences.getLocationInterval2().removeObserver(LocationTracker.intervalObserver)
        UserSettingsPreferences.getLocationInterval2().observeForever(LocationTracker.intervalObserver)
        // 初始化渠道号
        runCatching {
            // A lookup failure or a null metaData bundle throws inside runCatching, and brand then
            // falls back to an empty string.
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                .metaData.getString("VrChannel") ?: ""
        }.getOrDefault("").let {
            AppInfo.brand = it
        }
        // 初始化是否为内部版本
        AppInfo.isInternal = BackupExporter.isInternalVersion(this)
        // 初始化huawei
        if (AppInfo.isHuaweiDevice()) {
            MapsInitializer.initialize(this)
        }

        // 加载MainMap数据
        val tileId = "tile"
        val mmkv = MMKV.mmkvWithID(tileId)
        val s = System.currentTimeMillis()
        // A flag that was never set reads as null and counts as needing migration, so the first
        // launch migrates.
        val needMigrateTile = UserSettingsPreferences.tileClearNeedMigration.value ?: true
        // 只需要执行一次
        UserSettingsPreferences.tileClearNeedMigration.value = false
        // 迁移需要清理的tile
        if (needMigrateTile) {
            // Every stored tile is decoded. Empty ones are deleted from the store, and the rest
            // are indexed, cached and marked dirty.
            mmkv.allKeys().orEmpty().forEach { key ->
                val value = mmkv.decodeBytes(key)
                if (value == null) {
                    AppLogger.logInfo(tileId, "GalveVelManager migrateAndCleanTiles failed: $key")
                    // A key with no bytes is logged and skipped, and it stays in the store.
                    return@forEach
                }
                val tile = Tile.loader.loadTile(key, value)
                FileUtils.prepareTile(tile)
                if (tile.blocks.isEmpty()) {
                    val tag = "GalveVelManager migrateAndCleanTiles remove key: $key"
                    // 没有点亮, 就不写入新MMKV了, 清空原位置
                    AppLogger.logDebug(tileId, tag)
                    mmkv.removeValueForKey(key)
                } else {
                    val tileKey = tile.x to tile.y
                    // 塞到tileIdByKey中
                    FogTileCache.tileIdByKey[tileKey] = key
                    // Only the tileCache write is done under cacheLock. tileIdByKey and
                    // dirtyTileKeys are written here without it.
                    synchronized(FogTileCache.cacheLock) {
                        FogTileCache.tileCache[tileKey] = tile
                    }
                    FogTileCache.dirtyTileKeys.add(tileKey)
                }
            }
        } else {
            // 仅建立tile索引, index按每行512个换算为坐标
            mmkv.allKeys().orEmpty().forEach { key ->
                val index = Tile.loader.convertStringToIndex(key)
                // The key's index maps to (x, y) with 512 tiles per row. For example, index 1030
                // gives x = 1030 % 512 = 6 and y = 1030 / 512 = 2.
                val tileKey = index % 512 to index / 512
                FogTileCache.tileIdByKey[tileKey] = key
            }
        }

        val tag = "GalveVelManager loadFromDisk index built. tile count: ${FogTileCache.tileIdByKey.size}, duration: ${System.currentTimeMillis() - s}, needMigrate: $needMigrateTile"
        AppLogger.logDebug(tileId, tag)

        // FogStartupInitializer.init is launched as a coroutine in RevealLogManager.scope, and
        // onCreate does not wait for it to finish.
        RevealLogManager.scope.launch(block = FogStartupInitializer::init)

        // 加载RegionInfo
        RegionInfoProvider.loadFromDisk(this)
        GeoLocationResolver.loadFromDisk(this)

        // 加载徽章
        BadgeManager.loadFromDisk(FileUtils.readAssetText(this, "badge/badge.json"))

        // 加载用户信息
        UserBadgeManager.loadFromDisk()

        // 加载迷雾样式
        FogStyleManager.loadFromDisk()
        // 加载会员信息
        MembershipState.purchaseStatus = MapStyle.styles.toTypedArray()[MembershipPreferences.purchaseStatus.toInt()]
        MembershipState.expiresTime = MembershipPreferences.expiresTime

        // This runs only after both purchaseStatus and expiresTime are assigned, so the flows see
        // a consistent pair.
        MembershipState.updateStateFlows()

        // 无阻塞任务单独出来
        Looper.myQueue().addIdleHandler(
            IdleHandlerWrapper(
                TaskRunnable(
                    this, 9
                )
            )
        )

        // 初始化crashReporter
        runCatching {
            // Any failure in init is swallowed by runCatching. In that case crashReporter is not
            // assigned and initDeferred is not completed.
            CrashReporterHolder.crashReporter = MonitorCrash.init(
                this,
                MonitorCrash.Config
                    .app(if (BackupExporter.isInternalVersion(this)) "YOUR_INTERNAL_APM_APP_ID" else "YOUR_RELEASE_APM_APP_ID")
                    .token(if (BackupExporter.isInternalVersion(this)) "YOUR_INTERNAL_APM_TOKEN" else "YOUR_RELEASE_APM_TOKEN")
                    .dynamicParams(CrashDynamicParams())
                    .exitType(ExitType.EXCEPTION)
                    .enableApmPlusLog(true)
                    .autoStart(false)
                    .debugMode(BackupExporter.isInternalVersion(this))
                    .build()
            )
            // The deferred is completed only after crashReporter has been assigned, so code
            // awaiting it finds the reporter set.
            CrashReporterHolder.initDeferred.complete(Unit)
            AppLogger.logDebug("common", "initCrashReporter success, did: ${deviceId()}")
        }

        // 设置replay标志位
        ReplayFlags.pointsLoaded = BackupExporter.isInternalVersion(this)
        // This path runs only for internal builds, since pointsLoaded mirrors isInternalVersion.
        if (ReplayFlags.pointsLoaded) {
            val currentTimeMillis = System.currentTimeMillis()
            // The file name combines the cache directory with the formatted current time, so each
            // launch points at a name for that moment.
            ReplayFlags.lastReplayName =
                "${this.cacheDir}/raw_points_${formatTimestamp(currentTimeMillis)}"
            // A missing or unreadable file yields an empty string, which logs a length and line
            // count of 0.
            val content = FileUtils.readTextOrNull(File(ReplayFlags.lastReplayName)) ?: ""
            // Only newline characters are counted, so "a\nb" counts as 1 line.
            val lineCount = content.count { it == '\n' }
            val tag = "RawPointRecorder content: ${content.length}, lines: $lineCount"
            AppLogger.logDebug("debug_tool", tag)
        }
    }
}
