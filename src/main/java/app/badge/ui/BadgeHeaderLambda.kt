/*
 * Supplies the header item for the badge list, showing the badge title string with its description
 * string as the subtitle through CommonHeaderView.
 */
package app.badge.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.CommonHeaderView
import com.dalvoro.voyagerevealedandroid.R

internal val BadgeHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    val getStr = stringResource(R.string.voyage_badge)
    val getStr2 = stringResource(R.string.voyage_badge_desc)
    CommonHeaderView(getStr, subtitle = getStr2)
}
