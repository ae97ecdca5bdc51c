/*
 * Backs the monthly report screen by keeping a MonthlyReportUiState flow and starting each month
 * load in viewModelScope. On creation it loads the previous month. Each load passes this view
 * model, the badge coordinates and the badge area mask to LoadMonthCoroutine. Month tokens are
 * encoded as year*100+month, so March 2024 is 202403. Record keys carry a region code in the bits
 * above 16 and an epoch day in the low 16 bits: buildRegionCache reads the first half and
 * computeEarliestMonthToken reads the second.
 */
package com.dalvoro.voyagerevealedandroid.business.monthlyreport.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badge2.UserBadgeManager
import app.util.KeyUtils
import blocks.isAllZero
import blocks.toRgbInt
import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import app.galvevel.FogTileCache
import app.galvevel.RevealLogCodec
import app.galvevel.Tile
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import monthlyreport.MonthlyReportUiState
import monthlyreport.LoadMonthCoroutine
import app.prefs.MonthlyReportPreferences

class MonthlyReportViewModel : ViewModel() {

    val uiState = MutableStateFlow(
        MonthlyReportUiState(
            isLoading = true,
            year = 0,
            month = 0,
            report = null,
            hasPrevMonth = false,
            hasNextMonth = false
        )
    )

    /** 月度报告最早可读月（YYYYMM），基于全局最早记录月 */
    var earliestMonthToken: Int = 0

    /** 当月解码的原始记录，用于复用缓存 */
    var records: Map<Long, Int>? = null

    /** regionCache：区域码 → RegionInfo，避免重复解码 */
    var regionCache: Map<Int, RegionInfo> = mapOf()

    init {
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1, so June 2024 gives 202406.
        val ym = cal.get(Calendar.YEAR) * 100 + cal.get(Calendar.MONTH) + 1
        MonthlyReportPreferences.lastViewedMonth.value = ym


        // 默认显示上个月
        cal.add(Calendar.MONTH, -1)
        // Calendar.add also rolls the year back, so a January launch loads December of the
        // previous year.
        val prevYear = cal.get(Calendar.YEAR)
        val prevMonth = cal.get(Calendar.MONTH) + 1
        loadMonth(prevYear, prevMonth)
    }

    /**
     * 初始化 regionCache：按记录键的高位区域码分组读取迷雾瓦片，
     * 将非空区域块解码为 RegionInfo 缓存。
     */
    fun buildRegionCache(
        records: Map<Long, Int>
    ): Map<Int, RegionInfo> {

        // 1. 收集所有记录键的高位区域码（>>>无符号右移 16 位），去重
        val dayStamps = records.keys.map { (it ushr 16).toInt() }.distinct()

        // 2. 按瓦片坐标分组
        val tileToDays = dayStamps.groupBy { day ->
            Pair((day ushr 23) and 0x1ff, (day ushr 14) and 0x1ff)
        }

        val result = mutableMapOf<Int, RegionInfo>()

        // Each distinct region code is grouped by the tile pair taken from its bits 23–31 and
        // 14–22 (9 bits each, 0–511), so each tile is read from disk once. Bits 7–13 and 0–6 then
        // pick the block inside that tile.
        for ((tileKey, days) in tileToDays) {
            // 读取对应瓦片，不存在则跳过
            val regionBlocks: Tile = FogTileCache.getTileFromDisk(
                tileKey.first,
                tileKey.second
            ) ?: continue

            // 3. 遍历该瓦片中涉及的区域块
            for (day in days) {
                val bit7 = (day ushr 7) and 127
                val bit = day and 127
                val blockIndex = KeyUtils.blockKey(bit7, bit)

                val block = regionBlocks.blocks[blockIndex]
                // A missing or all-zero block adds no entry, so a missing key in the result means
                // no region could be decoded for that code.
                if (block == null || block.isAllZero()) continue

                val rgb = block.toRgbInt()
                // The result is keyed by the full region code, not by the tile-local block index.
                result[day] = RegionInfoProvider.decodeRegion(rgb)
            }
        }

        return result
    }

    /**
     * 根据解码出的记录，计算全局最早可读月份。
     *
     * 没有有效记录时返回上月。
     * 结果取 min(最早记录月, 上月)。
     */
    fun computeEarliestMonthToken(records: Map<Long, Int>): Int {
        val cal = Calendar.getInstance()
        cal.add(Calendar.MONTH, -1) // 上个月
        val prevMonthToken = cal.get(Calendar.YEAR) * 100 + (cal.get(Calendar.MONTH) + 1)

        // Keys whose low 16 bits are 0 are ignored, so a map holding only such keys is treated
        // like an empty one.
        val day = records.keys.map { (it and 0xFFFFL).toInt() }.filter { it > 0 }.minOrNull()
            ?: return prevMonthToken
        val (minYear, minMonth, _) = RevealLogCodec.epochDayToYearMonthDay(day)
        val minMonthToken = minYear * 100 + minMonth

        // 上限为 min(最早记录月, 上个月) — 记录中可能包含未来日期
        return minOf(minMonthToken, prevMonthToken)
    }

    /**
     * 计算指定月份的毫秒区间 [startMs, endMs)。
     * @param year 年份
     * @param month 月份，1-12
     */
    fun monthMillisRange(year: Int, month: Int): Pair<Long, Long> {
        val cal = Calendar.getInstance()
        // clear() drops the current time of day, so start is midnight on the 1st in the default
        // time zone. Adding one month gives the exclusive end; for example, December 2023 ends at
        // midnight on 1 January 2024.
        cal.clear()
        cal.set(year, month - 1, 1)
        val start = cal.timeInMillis

        cal.add(Calendar.MONTH, 1)
        val end = cal.timeInMillis
        return Pair(start, end)
    }

    /** 切换显示月份，更新状态并触发加载 */
    private fun shiftMonth(delta: Int) {
        val state = uiState.value
        // Taps during a load, or before any month has been set, do nothing.
        if (state.isLoading || state.year == 0) return
        val cal = Calendar.getInstance()
        cal.clear()
        cal.set(state.year, state.month - 1, 1)
        // Calendar rolls the year, so month 12 with delta 1 loads January of the next year.
        cal.add(Calendar.MONTH, delta)
        loadMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1)
    }

    /** 加载指定月份数据，显示 loading，后台解码生成快照 */
    fun loadMonth(year: Int, month: Int) {
        // Setting isLoading here, before the coroutine starts, is what makes shiftMonth ignore
        // further taps until the state changes again.
        uiState.value = uiState.value.copy(isLoading = true, year = year, month = month)
        val badgeState = UserBadgeManager.state
        val bitmaskAll = badgeState.area
        val badgeCoords = badgeState.badgeMap.values.toList()
        val cal = Calendar.getInstance()
        val nowMonthToken= cal.get(Calendar.YEAR) * 100 + (cal.get(Calendar.MONTH) + 1)
        val targetMonthToken=  year*100+month

        // Cached records are cleared only for the current month, so that month is always decoded
        // again, while other months keep whatever map is cached.
        if(targetMonthToken == nowMonthToken){
            this.records=null
        }
        viewModelScope.launch {
            LoadMonthCoroutine(
                this@MonthlyReportViewModel,
                year,
                month,
                badgeCoords,
                bitmaskAll,
            )
        }
    }

    /** 加载上个月报告（按钮入口） */
    fun loadPrevMonth() = shiftMonth(-1)

    /** 加载下个月报告（按钮入口） */
    fun loadNextMonth() = shiftMonth(1)
}
