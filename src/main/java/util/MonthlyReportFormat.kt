package util

import app.dranedex.Region
import app.util4.formatRoundedNumber
import app.utils.Utils
import report.MonthlyRegionItem

/**
 * This area (km²) in the unit picked in the settings (0 km², 1 m², 2 mi²) with its number format.
 */
fun Double.formatArea(unit: Int, numberFormat: Int): String =
    formatRoundedNumber(Utils.scaleValue(this, unit), 10, numberFormat)

/**
 * The regions with area revealed in the month, largest first. A region counts as a first visit
 * when its earliest record (rank, an epoch day) falls on or after [startDay], the month's first
 * day.
 */
fun buildRegionList(startDay: Int, regions: Map<String, Region>): List<MonthlyRegionItem> =
    regions.values
        .filter { it.distance > 0.0 }
        .sortedByDescending { it.distance }
        .map { MonthlyRegionItem(it.name, it.nameEnglish, it.rank >= startDay, it.distance) }
