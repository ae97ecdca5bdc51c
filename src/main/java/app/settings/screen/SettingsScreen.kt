/*
 * Builds the main settings page as one fixed, ordered list of SettingsItem rows and
 * SettingsItemDivider separators. Each row pairs a string resource, a leading icon, a next-arrow
 * icon and a click lambda from SettingsNavActions. A second list, holding a debug entry framed by
 * dividers, is filled only when PFD.isDebugSettingsAllowed returns true for the current context
 * and is empty otherwise. Both lists feed one LazyColumn in order, and SettingsListItemView draws
 * every entry, rows and dividers alike.
 */
package app.settings.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R
import app.nav.SettingsNavActions
import app.settings.model.SettingsItem
import app.settings.model.SettingsItemDivider
import app.settings.widget.SettingsListItemView
import app.debug.DebugActionLambda
import app.util.PFD

/**
 * Takes no parameters; every row and click handler comes from fixed resources and
 * SettingsNavActions, so the content varies only through the debug check.
 */
@Composable
fun SettingsScreen() {
    // Read only to ask PFD whether the debug entry may be shown.
    val context = LocalContext.current
    // List order is on-screen order, and each SettingsItemDivider splits the rows into groups.
    // stringResource is a composable call, so the list is rebuilt and its titles resolved on every
    // recomposition.
    val settings = listOf(
        // 会员
        SettingsItem(
            stringResource(R.string.membership_center),
            iconRes = R.drawable.ic_settings_membership,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.enableFlagOnNavigate
        ),
        SettingsItemDivider(),
        // 常规设置
        SettingsItem(
            stringResource(R.string.general_settings),
            iconRes = R.drawable.ic_settings_general,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openGeneralSettings
        ),
        // 位置设置
        SettingsItem(
            stringResource(R.string.location_settings),
            iconRes = R.drawable.ic_settings_location,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openLocationSettings
        ),
        // 权限管理
        SettingsItem(
            stringResource(R.string.permission_management),
            iconRes = R.drawable.ic_settings_permission_management,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openPermissionManagement
        ),
        SettingsItemDivider(),
        // 导入三方数据
        SettingsItem(
            stringResource(R.string.import_third_party_data),
            iconRes = R.drawable.ic_settings_import,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openImportSelect
        ),
        // 数据管理
        SettingsItem(
            stringResource(R.string.data_management),
            iconRes = R.drawable.ic_settings_data_managment,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openDataManagement
        ),
        SettingsItemDivider(),
        // 创建数据快照
        SettingsItem(
            stringResource(R.string.create_data_snapshot),
            iconRes = R.drawable.ic_settings_data_backup,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openVoyageRevealedGuide
        ),
        // 从快照中恢复
        SettingsItem(
            stringResource(R.string.recovery_from_snapshot),
            iconRes = R.drawable.ic_settings_data_recovery,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openVoyageRevealedRoute
        ),
        // 云备份
        SettingsItem(
            stringResource(R.string.cloud_backup),
            iconRes = R.drawable.ic_settings_cloud,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openCloudBackup
        ),
        SettingsItemDivider(),
        // 常见问题
        SettingsItem(
            stringResource(R.string.faq),
            iconRes = R.drawable.ic_settings_faq,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openFaq
        ),
        // 联系我们
        SettingsItem(
            stringResource(R.string.contact_us),
            iconRes = R.drawable.ic_settings_contact,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openContactUs
        ),
        // 关于app
        SettingsItem(
            stringResource(R.string.about_voyage_revealed),
            iconRes = R.drawable.ic_settings_about,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openAbout
        ),
    )
    // Checked on each recomposition; when it returns true, the debug row comes wrapped in its own
    // dividers so it stands as a separate group after the about row.
    val debugSettings = if (PFD.isDebugSettingsAllowed(context)) {
        listOf(
            SettingsItemDivider(),
            SettingsItem(
                stringResource(R.string.debug),
                iconRes = R.drawable.ic_settings_debug,
                trailingIconRes = R.drawable.ic_navigate_next,
                onClick = DebugActionLambda.openSelect
            ),
            SettingsItemDivider()
        )
    } else {
        // An empty list makes the second items call below add no rows, so no stray divider
        // appears.
        emptyList()
    }
    // rememberLazyListState keeps the scroll position across recompositions; the bottom content
    // padding leaves 14dp of space after the last row and scrolls with the content.
    LazyColumn(
        state = rememberLazyListState(),
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxSize(),
        contentPadding = PaddingValues(bottom = 14.dp)
    ) {
        // No keys are given, so rows are identified by their position; SettingsListItemView
        // accepts both items and dividers, since the list mixes the two types.
        items(settings) {
            SettingsListItemView(it)
        }
        // Appended after the main list in the same column, so the debug group, when present, is
        // always last.
        items(debugSettings) {
            SettingsListItemView(it)
        }
    }
}
