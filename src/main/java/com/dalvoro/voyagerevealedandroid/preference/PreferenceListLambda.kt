/*
 * Packs three one-argument bodies into one Function1 chosen by caseIndex. Case 0 reads a Boolean
 * preference with enabled as its default. Case 1 fills a LazyList with a header and one item per
 * badge group. Any other index fills a LazyGrid with one cell per entry of target. enabled serves
 * either as that fallback value or as a flag passed to each badge item.
 */
package com.dalvoro.voyagerevealedandroid.preference

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.State
import app.badge.ui.BadgeGroupItem
import app.badge.ui.BadgeListHeader
import app.badge.view.BadgeGridItemContent
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeGroup
import app.prefs.UserSettingsPreferences

// 根据 caseIndex 选择要执行的逻辑
class PreferenceListLambda(
val caseIndex: Int,
val enabled: Boolean,
val target: Any
) : Function1<Any, Any?> {
override fun invoke(p1: Any): Any? = when (caseIndex) {
    0 -> with(target as UserSettingsPreferences) {
        storage().getBoolean(p1 as String, enabled)
    }


    1 -> with(p1 as LazyListScope) {
        item {
            BadgeListHeader()
        }
        (target as State<List<BadgeGroup>>).value.forEach { group ->
            item {
                BadgeGroupItem(
                    enabled, group
                )
            }
        }
    }

    else -> with(p1 as LazyGridScope) {
        // target must be a List; its entries reach BadgeGridItemContent untyped.
        items(target as List<*>) { item ->
            BadgeGridItemContent(item, enabled)
        }
    }
}
}
