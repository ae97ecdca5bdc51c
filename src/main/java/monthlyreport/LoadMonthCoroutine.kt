/*
 * Builds one month's report from the reveal log and publishes it to the view model's UI state. On
 * the IO dispatcher it loads per-day tile records, either from the view model's cache or by
 * merging every log file once and caching the result with its region cache and earliest month
 * token. It then walks the records once to get area totals, daily sums, regions and visited tiles.
 * A second pass over the daily sums finds streaks and the best day. Any failure other than
 * cancellation only clears isLoading.
 */
package monthlyreport

import app.badge2.FogLevelCalculator
import badges.BadgeManager
import com.dalvoro.voyagerevealedandroid.business.monthlyreport.viewmodel.MonthlyReportViewModel
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.user.UserBadgeInfo
import app.galvevel.RevealLogCodec
import app.galvevel.RevealLogManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dranedex.Region
import report.MonthlyReportData
import tilemath.tileToLatLng
import util.buildRegionList
import java.util.Calendar
import kotlin.math.cos

suspend fun LoadMonthCoroutine(viewModel: MonthlyReportViewModel, year: Int, month: Int, badges: List<UserBadgeInfo>, target: Double) {
    val report: MonthlyReportData? = try {
        withContext(Dispatchers.IO) {
            // records, regionCache and earliestMonthToken are filled together on the first load
            // and reused afterwards, so later months skip reading the logs.
            val m = viewModel.records ?: run {
                RevealLogManager.flushPending()
                val merged = LinkedHashMap<Long, Int>()
                synchronized(RevealLogManager.fileLock) {
                    for (f in RevealLogManager.listLogFiles()) {
                        val recordsMap = RevealLogManager.readLogFile(f)
                        // An unreadable file is logged and skipped rather than failing the whole
                        // report.
                        if (recordsMap == null) {
                            AppLogger.logInfo("tile", "RevealLogManager readAllRecords: invalid log file skipped: ${f.name}")
                            continue
                        }
                        for ((k, v) in recordsMap) {
                            // The same key in several files is summed, e.g. 2 and 3 become 5; the
                            // sum is clamped later.
                            merged[k] = (merged[k] ?: 0) + v
                        }
                    }
                }
                viewModel.records = merged
                viewModel.regionCache = viewModel.buildRegionCache(merged)
                viewModel.earliestMonthToken = viewModel.computeEarliestMonthToken(merged)
                merged
            }
            val range = viewModel.monthMillisRange(year, month)
            // Keeps badges whose timestamp falls in the month's half-open millisecond range; ids
            // missing from BadgeManager.badgeInfos are then dropped.
            val rawEarned = badges.filter { it.timestamp in (range.first until range.second) }
            val earned = rawEarned.mapNotNull { BadgeManager.badgeInfos[it.id] }
            val startDay = RevealLogCodec.toEpochDayOfMonth(year, month)
            val endDayExcl = if (month == 12) RevealLogCodec.toEpochDayOfMonth(year + 1, 1) else RevealLogCodec.toEpochDayOfMonth(year, month + 1)
            // Holds the previous month's day value, so prevMonthEndAreaKm2 below covers days from
            // it up to startDay.
            val prevEndDayExcl = if (month == 1) RevealLogCodec.toEpochDayOfMonth(year - 1, 12) else RevealLogCodec.toEpochDayOfMonth(year, month - 1)
            // The difference sizes perDayArea and bounds the streak pass.
            val daysInMonth = (endDayExcl - startDay)

            val tileAreaCache = HashMap<Int, Double>()
            // Area is memoised per tile key for this call only, since a tile key can recur under
            // several days.
            fun tileAreaKm(key: Int): Double {
                return tileAreaCache.getOrPut(key) {
                    // The key packs four fields: bits 23 to 31 are the level, 14 to 22 the
                    // latitude bin, 7 to 13 the longitude bin and 0 to 6 the longitude detail.
                    val lvl = ((key ushr 23) and 0x1FF)
                    val latBin = ((key ushr 14) and 0x1FF)
                    val lonBin = ((key ushr 7) and 0x7F)
                    val lonDet = (key and 0x7F)
                    val ll = tileToLatLng(lvl, latBin, lonBin, lonDet)
                    val latCenter = ll[0]
                    // latitude-scaled tile size, squared
                    val scaled = cos(latCenter * kotlin.math.PI / 180) * 9.554628610610962 / 1000.0
                    // At latitude 60 the cosine is 0.5, so the area is a quarter of the equatorial
                    // value.
                    scaled * scaled
                }
            }
            var thisMonthAreaKm2 = 0.0
            var afterMonthAreaKm2 = 0.0
            var prevMonthEndAreaKm2 = 0.0
            val perDayArea = DoubleArray(daysInMonth)
            var activeDays = 0
            var currentStreak = 0
            var longestStreak = 0
            var maxStreakDayOrdinal = -1
            val countryMap = linkedMapOf<String, Region>()
            val provinceMap = linkedMapOf<String, Region>()
            val visitedKeys = linkedSetOf<Int>()
            val regionCache = viewModel.regionCache::get
            for ((k, v) in m) {
                // low 16 bits: day number, remaining bits: tile key
                val dayEpoch = (k and 0xFFFF).toInt()
                // Entries with day 0 are skipped and count toward nothing.
                if (dayEpoch == 0) continue
                val key = (k ushr 16).toInt()
                // The clamp bounds each record's multiplier to 0..4096, so a negative sum adds no
                // area.
                val deltaLevel = v.coerceIn(0, 4096)
                val area = tileAreaKm(key) * deltaLevel
                // afterMonthAreaKm2 sums everything from the month's first day on, while
                // thisMonthAreaKm2 sums only days after the month; subtracting each from target
                // gives the totals at the month's start and end.
                if (dayEpoch >= startDay) afterMonthAreaKm2 += area
                if (dayEpoch >= endDayExcl) thisMonthAreaKm2 += area
                if (dayEpoch >= prevEndDayExcl) {
                    if (dayEpoch < startDay) {
                        prevMonthEndAreaKm2 += area
                    }
                }
                val inMonth = dayEpoch in startDay until endDayExcl
                if (inMonth) {
                    // idx stays within 0 until daysInMonth because inMonth bounds dayEpoch.
                    val idx = dayEpoch - startDay
                    perDayArea[idx] += area
                    visitedKeys.add(key)
                }
                // Keys absent from the region cache count toward no region.
                val ri = regionCache(key)
                if (ri != null) {
                    ri.country?.let {
                        val r = countryMap.getOrPut(it.code2) { Region(it.name, it.nameEnglish) }
                        // rank keeps the earliest day the region was seen across all records,
                        // while distance only grows inside the month.
                        r.rank = minOf(r.rank, dayEpoch)
                        if (inMonth) r.distance += area
                    }
                    ri.province?.let {
                        val r = provinceMap.getOrPut(it.code) { Region(it.nameShort, it.nameEnglishAbbreviation) }
                        r.rank = minOf(r.rank, dayEpoch)
                        if (inMonth) r.distance += area
                    }
                }
            }
            for (day in 0 until daysInMonth) {
                if (perDayArea[day] > 0.0) {
                    activeDays++
                    currentStreak++
                    longestStreak = kotlin.math.max(longestStreak, currentStreak)
                    // This index marks the day with the largest area, not a streak; ties keep the
                    // earlier day.
                    if (maxStreakDayOrdinal < 0 || perDayArea[day] > perDayArea[maxStreakDayOrdinal]) {
                        maxStreakDayOrdinal = day
                    }
                } else {
                    // A day with no area ends the current run, e.g. daily areas 1, 2, 0, 3 give
                    // longestStreak 2 and activeDays 3.
                    currentStreak = 0
                }
            }
            // Example: target 120, with 20 revealed after the month and 50 from its first day on,
            // gives an end total of 100 and a start total of 70; negative results clamp to 0.
            val coverageAreaKm2 = (target - thisMonthAreaKm2).coerceAtLeast(0.0)
            val startCoverageAreaKm2 = (target - afterMonthAreaKm2).coerceAtLeast(0.0)
            val monthAreaKm2 = perDayArea.sum()
            // maxStreakDayOrdinal stays -1 when no day has area, so the best area falls back to 0
            // and bestDayOfMonth becomes 0; otherwise the index is shifted to a 1-based day.
            val maxDayAreaKm2 = if (maxStreakDayOrdinal >= 0) perDayArea[maxStreakDayOrdinal] else 0.0
            val counted = perDayArea.toList()
            val countries = buildRegionList(startDay, countryMap)
            val provinces = buildRegionList(startDay, provinceMap)
            // One point per distinct tile revealed in the month, decoded with the same bit layout
            // as tileAreaKm.
            val pts = visitedKeys.map {
                val lvl = ((it ushr 23) and 0x1FF)
                val latBin = ((it ushr 14) and 0x1FF)
                val lonBin = ((it ushr 7) and 0x7F)
                val lonDet = (it and 0x7F)
                val ll = tileToLatLng(lvl, latBin, lonBin, lonDet)
                Pair(ll[0], ll[1])
            }
            val startFogLevel = FogLevelCalculator.levelFor(startCoverageAreaKm2)
            val endFogLevel = FogLevelCalculator.calculate(coverageAreaKm2, 0)
            MonthlyReportData(
                year = year,
                month = month,
                daysInMonth = daysInMonth,
                newArea = monthAreaKm2,
                prevMonthArea = prevMonthEndAreaKm2,
                activeDays = activeDays,
                longestStreak = longestStreak,
                bestDayOfMonth = if (maxStreakDayOrdinal >= 0) (maxStreakDayOrdinal + 1) else 0,
                bestDayArea = maxDayAreaKm2,
                dailyAreas = counted,
                countries = countries,
                provinces = provinces,
                visitedPoints = pts,
                newBadges = earned,
                levelStart = startFogLevel,
                levelEnd = endFogLevel,
                totalAreaEnd = coverageAreaKm2
            )
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops; every other error becomes a null
        // report.
        throw e
    } catch (t: Throwable) {
        AppLogger.logInfo(
            "common",
            "MonthlyReportViewModel loadMonth failed: ${t.message}"
        )
        null
    }
    if (report == null) {
        // Only isLoading is cleared, so the month already shown stays in place.
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        return
    }
    val now = Calendar.getInstance()
    // Calendar.MONTH is zero-based, hence the +1; both tokens use year*100+month so they compare
    // in calendar order.
    val nowToken = now.get(Calendar.YEAR) * 100 + (now.get(Calendar.MONTH) + 1)
    val token = year * 100 + month
    // Next is offered only for months before the current one, previous only for months after the
    // earliest month token.
    viewModel.uiState.value = MonthlyReportUiState(
        isLoading = false,
        year = year,
        month = month,
        report = report,
        hasPrevMonth = token > viewModel.earliestMonthToken,
        hasNextMonth = token < nowToken
    )
}
