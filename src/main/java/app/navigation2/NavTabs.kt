package app.navigation2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalvoro.voyagerevealedandroid.R

/** A bottom-bar tab: its icon, the icon when selected, its label and its page. */
class NavTab(
    @DrawableRes val icon: Int,
    @DrawableRes private val selectedIconRes: Int,
    @StringRes private val labelRes: Int,
    val content: @Composable () -> Unit,
) {
    fun selectedIcon(): Int = selectedIconRes

    @Composable
    fun label(): String = stringResource(labelRes)
}

/** The record (map) tab, the first page. */
object HomeTab {
    val instance = NavTab(R.drawable.ic_explore, R.drawable.ic_explore_fill, R.string.app_name, MainTabLambdas.lambda1)
}

/** The four tabs in bottom-bar and pager order. */
object NavTabs {
    val tabs = listOf(
        HomeTab.instance,
        NavTab(R.drawable.ic_passport, R.drawable.ic_passport_fill, R.string.passport, MainTabLambdas.lambda2),
        NavTab(R.drawable.ic_badge, R.drawable.ic_badge_fill, R.string.badge, MainTabLambdas.lambda3),
        NavTab(R.drawable.ic_settings, R.drawable.ic_settings_fill, R.string.settings, MainTabLambdas.lambda4),
    )
}
