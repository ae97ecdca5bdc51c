package report

/** 月度区域项（省级） */
data class MonthlyRegionItem(
    val name        : String,
    val nameEnglish : String,
    val isFirstVisit: Boolean,   // 本月内首次
    val area        : Double
)
