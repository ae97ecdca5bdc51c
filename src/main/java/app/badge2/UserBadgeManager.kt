/*
 * Keeps the user's explored area, level, per-region totals and badges in one shared BadgeState,
 * and moves that state to and from UserInfoPreferences. publishStats and rebuildAllBadges read
 * every cached fog tile on the calling thread and then hand their results to the main thread
 * through mainHandler posts. Those posts run in order, so publishStats' listener call comes after
 * its own updates. loadFromDisk rebuilds the state from preferences, migrating the older badge set
 * on the way, and saveToDisk writes it back. resetAll clears only memory, so storage is emptied
 * only when saveToDisk runs afterwards.
 */
package app.badge2

import app.activity.TaskRunnable
import app.badge.BadgeRules
import app.utils.MainThreadGuard.assertBackgroundThread
import app.utils.MainThreadGuard.mainHandler
import app.galvevel.FogTileCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import com.dalvoro.voyagerevealedandroid.user.UserBadgeInfo
import badges.BadgeManager
import blocks.toRgbInt
import json.JsonCodec
import tilemath.cachedCosSquared
import tilemath.getBitCount
import tilemath.tileToLatLng
import app.prefs.UserInfoPreferences

object UserBadgeManager {
    private const val TAG = "common"

    // 登录版本号
    var loginVersion = 0

    /**
     * Single mutable state used by every method here; publishStats changes it only through
     * main-thread posts, while loadFromDisk, removeNewBadges and resetAll change it on whatever
     * thread calls them.
     */
    val state = BadgeState()
    val badgeState get() = state

    // 监听器: key 为注册时的 version
    var version = 0
    /**
     * Keyed by the value of version at registration; removeListener takes that same key.
     */
    val listeners = mutableMapOf<Int, () -> Unit>()

    // 监听器
    val addedListeners = mutableMapOf<String, () -> Unit>()
    val removedListeners = mutableMapOf<String, () -> Unit>()
    val changeListeners = mutableMapOf<String, () -> Unit>()


    /**
     * Adds weight w to the region's running total and recomputes its level from the new total and
     * the previous level, so an entry of (2.0, 1) with w = 0.5 becomes (2.5, calculate(2.5, 1)). A
     * missing code starts from (0.0, 0), and a null or blank code leaves the map unchanged.
     */
    fun accumulate(w: Double, regionCode: String?,
                   map: MutableMap<String, Pair<Double, Int>>) {
        if (regionCode.isNullOrBlank()) return
        val old = map[regionCode] ?: Pair(0.0, 0)
        val newVal = old.first + w
        val lvl = FogLevelCalculator.calculate(newVal, old.second)
        map[regionCode] = Pair(newVal, lvl)
    }

    fun loadBadgeInfos(): LinkedHashMap<String, UserBadgeInfo> {
        val result = LinkedHashMap<String, UserBadgeInfo>()

        // A missing value becomes an empty string, which skips the JSON branch below.
        val badgesV2Json: String = UserInfoPreferences.badgesV2 ?: ""

        // 添加调试日志
        AppLogger.logDebug("common","UserInfoManager badgesJson=$badgesV2Json")
        if (badgesV2Json.isNotEmpty()) {
            // 解析失败时忽略，保留已有结果
            runCatching {
                // 直接反序列化到Array<UserBadgeInfo>
                // JsonCodec.gson 是 Gson 实例
                val infos: Array<UserBadgeInfo> = JsonCodec.gson.fromJson(
                    badgesV2Json, Array<UserBadgeInfo>::class.java
                )

                // Entries are keyed by the remapped id, so two stored ids that map to the same new
                // id collapse into one: the later value is kept at the earlier entry's position.
                for (info in infos) {
                    val newInfo = info.remapBadge()
                    result[newInfo.id] = newInfo
                }
            }
        }

        // 尝试旧的badges配置
        val oldBadges = UserInfoPreferences.badges ?: emptySet()

        // Ids from the older set get timestamp -1 and overwrite any V2 entry with the same
        // remapped id. The set is then emptied, so loading changes preferences and this migration
        // happens only once per stored set.
        if (oldBadges.isNotEmpty()) {
            // 处理旧的badges数据
            for (badgeId in oldBadges) {
                val info = UserBadgeInfo(badgeId, -1L).remapBadge()
                result[info.id] = info
            }
            // 清除旧的配置，迁移到新的配置
            UserInfoPreferences.badges = LinkedHashSet()
            AppLogger.logDebug("common","UserInfoManager loadBadgeInfos: migrate old badges")

        }

        return result
    }


    /**
     * The caller returns at once; the list is handled later on the main thread.
     */
    fun postBadgeInfoList(list: List<UserBadgeInfo>) {
        mainHandler.post(TaskRunnable(list, 17))
    }


    // 映射旧ID→新ID的工具函数
    fun UserBadgeInfo.remapBadge(): UserBadgeInfo {
        // 从统一映射表获取新ID，有映射则创建新实例，无则返回原实例
        val newId = BadgeRules.regionAliases[id]
        return if (newId != null) {
            UserBadgeInfo(newId, timestamp) // 复用原时间戳
        } else {
            this // 无映射时直接返回原实例
        }
    }


    /**
     * Stamps the badge with the current time and sends it down the same main-thread path as
     * rebuilt badges.
     */
    fun emitNewBadge(badgeId: String) {
        val info = UserBadgeInfo(badgeId, System.currentTimeMillis())
        postBadgeInfoList(listOf(info))
    }


    /**
     * Null or blank input is parsed as {} and yields an empty map.
     */
    fun parseAreaLevelMap(json: String?): LinkedHashMap<String, Pair<Double, Int>> {
        val safeJson = json?.takeIf { it.isNotBlank() } ?: "{}"

        // Gson fills Pair through reflection, so an entry without a first value can arrive holding
        // null despite the Kotlin type; the filter below drops such entries.
        val rawMap: Map<String, Pair<Double, Int>> = JsonCodec.gson.fromJson(
            safeJson, object : TypeToken<Map<String, Pair<Double, Int>>>() {}.type
        )

        // 过滤掉 first 为 null 的 Pair
        val safeMap = rawMap
            .filterValues { pair ->
                pair.first != null  // 排除 Pair(null, 0)
            } as LinkedHashMap

        return  safeMap
    }

    /**
     * 根据所有已存储的方块分布，计算并解锁所有理论上应拥有的徽章（同步执行）
     */
    fun rebuildAllBadges() {
        // A linked set keeps first-found order and drops entries equal to ones already collected.
        val allFound = linkedSetOf<UserBadgeInfo>()
        // One timestamp for the whole pass, so every badge found in it carries the same time.
        val now = System.currentTimeMillis()

        FogTileCache.loadAllTiles().forEach { tile ->
            for ((_, region) in tile.blocks) {
                // Each block is checked twice: by its position for location badges, and by the
                // region code decoded from its colour for region badges.
                val (lon, lat) = tileToLatLng(
                    tile.x,
                    tile.y,
                    region.column,
                    region.row
                )

                allFound += BadgeManager.checkLocationBadges(now, lon, lat)

                val code = RegionInfoProvider.decodeRegion(region.toRgbInt())

                allFound += BadgeManager.checkRegionBadges(code, now)
            }
        }

        val badges = allFound.toList()
        AppLogger.logDebug(TAG,"UserInfoManager merge rebuildAllBadges: ${badges.size} badges found")
        // The scan runs synchronously on the caller's thread; only delivery of the result is
        // posted.
        postBadgeInfoList(badges)
    }


    fun removeNewBadges(badgeId: String) {
        // Must run off the main thread; the set is saved and listeners are called on this same
        // thread.
        assertBackgroundThread()
        state.newBadges.remove(badgeId)
        UserInfoPreferences.newBadges = state.newBadges
        for ((_, listener) in listeners) {
            listener.invoke()
        }

        AppLogger.logDebug(TAG,"UserInfoManager removeNewBadges, $badgeId")
    }


    fun saveToDisk() {
        // 写入失败时忽略
        runCatching {
            UserInfoPreferences.area = state.area
            UserInfoPreferences.level = state.level
            val gson: Gson = JsonCodec.gson
            AppLogger.logDebug(TAG,"UserInfoManager save ${gson.toJson(state.continent)}")

            // Region maps are stored as JSON and read back through parseAreaLevelMap.
            UserInfoPreferences.continent = gson.toJson(state.continent)
            UserInfoPreferences.country = gson.toJson(state.country)
            UserInfoPreferences.province = gson.toJson(state.province)
            UserInfoPreferences.badgesV2 = gson.toJson(state.badges.values.toList())
            UserInfoPreferences.newBadges = state.newBadges
            AppLogger.logDebug(TAG,
                "UserInfoManager " +
                        "saveToDisk. area: ${state.area}, level: ${state.level}, " +
                        "continent size: ${state.continent.size}, " +
                        "country size: ${state.country.size}, " +
                        "province size: ${state.province.size}, " +
                        "badge size: ${state.badges.size}" +
                        ", newBadges size: ${state.newBadges.size}"
            )
        }
    }



    fun publishStats() {
        val tiles = FogTileCache.loadAllTiles()
        var total = 0.0

        for (tile in tiles) {
            for ((_, region) in tile.blocks) {
                val bits = getBitCount(region)
                // Each block adds getBitCount times cachedCosSquared, so 10 bits with a factor of
                // 0.5 add 5.0 to the total.
                total += bits * cachedCosSquared(tile.x, tile.y, region)
            }
        }
        val level = FogLevelCalculator.levelFor(total)
        val runnable = Runnable {
            state.area = total
            state.level = level
        }
        mainHandler.post(runnable)


        val cont = FogTileCache.sumWeightByRegion(RegionCodeSelector.continentCode)
        val country = FogTileCache.sumWeightByRegion(RegionCodeSelector.countryCode)
        val province = FogTileCache.sumWeightByRegion(RegionCodeSelector.provinceCode)

        for ((code, w) in cont) {
            val lvl = FogLevelCalculator.levelFor(w)
            // The last argument matches the loop order used here: 0 for continent, 1 for country
            // and 2 for province.
            val runnable = CachePutTask(this, code!!, w, lvl, 0)
            mainHandler.post(runnable)
        }
        for ((code, w) in country) {
            val lvl = FogLevelCalculator.levelFor(w)
            val runnable = CachePutTask(this, code!!, w, lvl, 1)
            mainHandler.post(runnable)
        }
        for ((code, w) in province) {
            val lvl = FogLevelCalculator.levelFor(w)
            val runnable = CachePutTask(this, code!!, w, lvl, 2)
            mainHandler.post(runnable)
        }


        // Posted after every update above, and the main handler runs posts in order, so listeners
        // see all of them applied.
        mainHandler.post { notifyListeners() }

    }

    fun addListener(listener: () -> Unit) {
        // A listener added while version is unchanged replaces the one already stored under that
        // key.
        listeners[version] = listener
    }

    fun removeListener(id: Int) {
        listeners.remove(id)
    }

    /**
     * Calls each listener on the current thread, in map insertion order.
     */
    fun notifyListeners() {
        for ((_, listener) in listeners) {
            listener.invoke()
        }
    }

    /**
     * Restores the state saved by saveToDisk.
     */
    fun loadFromDisk() {
        // Reads the same keys saveToDisk writes; loadBadgeInfos also migrates and clears the older
        // badge set.
        state.area = UserInfoPreferences.area
        state.level = UserInfoPreferences.level
        state.continent = parseAreaLevelMap(UserInfoPreferences.continent)
        state.country = parseAreaLevelMap(UserInfoPreferences.country)
        state.province = parseAreaLevelMap(UserInfoPreferences.province)
        state.badges = loadBadgeInfos()
        // Takes a mutable copy, so edits stay in memory until saveToDisk or removeNewBadges writes
        // the set.
        state.newBadges = UserInfoPreferences.newBadges.orEmpty().toMutableSet()
        AppLogger.logDebug(TAG, "UserInfoManager loadFromDisk. area: ${state.area}, level: ${state.level}, badge size: ${state.badges.size}")
    }

    /**
     * Forgets the area, level, region totals, badges and new marks (data clear); saveToDisk
     * writes the empty state. Listeners are told at once.
     */
    fun resetAll() {
        // Stored preferences keep their values until saveToDisk runs.
        state.area = 0.0
        state.level = 0
        state.continent.clear()
        state.country.clear()
        state.province.clear()
        state.badges.clear()
        state.newBadges.clear()
        // Listeners run on the calling thread, not through mainHandler.
        notifyListeners()
    }
}
