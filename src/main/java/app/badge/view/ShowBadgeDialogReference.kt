package app.badge.view

import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo

/** Opens the detail dialog of a badge (BadgeViewModel). */
interface ShowBadgeDialogReference {
    fun showBadgeDialog(badgeInfo: BadgeInfo)
}
