package app.settings.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.nav.NavigationAction
import app.settings.model.SettingsItem
import app.settings.widget.SettingsListView
import app.ui.compose.CommonTopAppBar
import backup.register
import backup.BackupExporter
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import app.utils.pxToDp
import app.utils.noRippleClickable

/**
 * 关于页：品牌、官网、隐私政策、用户协议、会员协议、版本信息、ICP 备案等。
 */
@Composable
fun AboutScreen() {
    // The rows are built inside the composable because stringResource needs a composition, and the
    // list is created anew on each recomposition. Rows show in the order written; each pairs a
    // title with a leading icon, a trailing icon and a NavigationAction used as onClick, and only
    // the version row has a subtitle, read from AppInfo.getFullVersion().
    val settingsList = listOf(
        SettingsItem(
            stringResource(R.string.official_website),
            iconRes = R.drawable.ic_settings_website,
            trailingIconRes = R.drawable.ic_open_in_new,
            onClick = NavigationAction.OPEN_OFFICIAL_WEBSITE
        ),
        SettingsItem(
            stringResource(R.string.privacy_policy),
            iconRes = R.drawable.ic_settings_privacy,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = NavigationAction.PRIVACY_POLICY
        ),
        SettingsItem(
            stringResource(R.string.user_agreement),
            iconRes = R.drawable.ic_settings_user_agreement,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = NavigationAction.USER_AGREEMENT
        ),
        SettingsItem(
            stringResource(R.string.membership_terms),
            iconRes = R.drawable.ic_settings_membership_terms,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = NavigationAction.MEMBERSHIP_TERMS
        ),
        SettingsItem(
            stringResource(R.string.version),
            subtitle = AppInfo.getFullVersion(),
            iconRes = R.drawable.ic_settings_version,
            trailingIconRes = R.drawable.ic_copy,
            onClick = NavigationAction.COPY_WECHAT_ID
        ),
    )
    // The list is registered before the layout is emitted, so register receives the same five
    // items that SettingsListView displays.
    BackupExporter.register(settingsList)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CommonTopAppBar(title = stringResource(R.string.about), null)
        Spacer(modifier = Modifier.height(40.dp))
        LogoView()
        SettingsListView(
            list = settingsList,
            modifier = Modifier.padding(top = 14.dp)
        )
        // Weight 1f makes this spacer take whatever height the column has left after its fixed
        // children, which pushes the footer to the bottom edge; when no space is left it shrinks
        // to zero.
        Spacer(modifier = Modifier.weight(1f))
        CopyRightsView()
    }
}

@Composable
fun CopyRightsView() {
    val context = LocalContext.current
    // The navigation bar's bottom inset comes in pixels from the current density and is converted
    // with pxToDp so it can be added to a dp value.
    val navigationBarHeight = pxToDp(WindowInsets.navigationBars.getBottom(LocalDensity.current))
    // Keeps the footer clear of the system navigation bar: an inset worth 48dp gives 14dp + 48dp =
    // 62dp of bottom padding, while a zero inset leaves just the 14dp.
    val bottomPadding = 14.dp + navigationBarHeight
    Text(
        text = "京 ICP 备 2024069869 号 - 2A >",
        modifier = Modifier.noRippleClickable {
            // Tapping the filing line opens the fixed web address through BackupExporter.openUrl,
            // with no ripple feedback.
            BackupExporter.openUrl(context, "https://beian.miit.gov.cn")
        },
        color = MaterialTheme.colorScheme.outlineVariant,
        textDecoration = TextDecoration.Underline,
        style = MaterialTheme.typography.labelSmall
    )
    // Only this second line carries the bottom padding, so the inset spacing sits under the last
    // text on the screen.
    Text(
        text = "Made by Alex Rivera | All Rights Reserved.",
        modifier = Modifier.padding(top = 4.dp, bottom = bottomPadding),
        color = MaterialTheme.colorScheme.outlineVariant,
        style = MaterialTheme.typography.labelSmall
    )
}

@Composable
fun LogoView() {
    // Clip and shadow use the same 12dp rounded shape, so the 56dp icon and its secondary-colored
    // shadow share one outline.
    Image(
        painter = painterResource(R.drawable.app_icon),
        contentDescription = (stringResource(R.string.app_name)),
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .size(56.dp)
            .shadow(
                elevation = 4.dp,
                RoundedCornerShape(12.dp),
                spotColor = MaterialTheme.colorScheme.secondary
            )
    )
    // The app name text supplies a 24dp gap below itself, which adds to the list's own 14dp top
    // padding before the first row.
    Text(
        text = (stringResource(R.string.app_name)),
        modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.titleMedium
    )
}
