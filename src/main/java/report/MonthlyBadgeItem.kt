package report

import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo

/** A badge earned in the report's month, as listed in badge/badge.json. */
typealias MonthlyBadgeItem = BadgeInfo
