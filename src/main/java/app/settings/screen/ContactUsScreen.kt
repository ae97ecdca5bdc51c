/*
 * Builds the contact screen: a fixed list of five settings rows is created, handed to
 * BackupExporter.register, and then drawn under a title bar. Each row pairs an icon and a
 * localized title with a trailing icon and a NavigationAction that runs on click. The same list
 * instance goes to both calls, so the registered items and the rows on screen match one for one.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nav.NavigationAction
import app.settings.model.SettingsItem
import app.settings.model.SettingsItemData
import backup.BackupExporter
import backup.register
import app.settings.widget.SettingsListView
import app.ui.compose.CommonTopAppBar
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun ContactUsScreen() {
    // The list is not remembered, so it is rebuilt on every composition. The three open-style rows
    // use the open-in-new icon. The two copy-style rows use the copy icon and show the value to be
    // copied as their subtitle.
    val settingItems = listOf<SettingsItemData>(
            SettingsItem(
            iconRes = R.drawable.ic_settings_website,
            onClick = NavigationAction.OPEN_WEBSITE_FROM_CONTACT,
            title = stringResource(R.string.official_website),
            trailingIconRes = R.drawable.ic_open_in_new,),
            SettingsItem(
            iconRes = R.drawable.ic_contact_book,
            onClick = NavigationAction.OPEN_XIAOHONGSHU,
            title = stringResource(R.string.contact_us_xhs),
            trailingIconRes = R.drawable.ic_open_in_new,),
            SettingsItem(
            iconRes = R.drawable.ic_contact_at,
            onClick = NavigationAction.OPEN_WEIBO,
            title = stringResource(R.string.contact_us_weibo),
            trailingIconRes = R.drawable.ic_open_in_new,),
            SettingsItem(
            iconRes = R.drawable.ic_contact_qq,
            onClick = NavigationAction.COPY_QQ_NUMBER,
            title = stringResource(R.string.contact_us_qq),
            trailingIconRes = R.drawable.ic_copy,
            subtitle = "100000000",),
            SettingsItem(
            iconRes = R.drawable.ic_contact_mail,
            onClick = NavigationAction.COPY_EMAIL,
            title = stringResource(R.string.contact_us_email),
            trailingIconRes = R.drawable.ic_copy,
            subtitle = "support@contact.example",))
    // The call sits directly in the composable body rather than in a side-effect block, so it runs
    // again on every recomposition with the freshly built list.
    BackupExporter.register(settingItems)

            // Top arrangement stacks the bar first and the list right below it, both starting at
            // the top of the full-size column.
            Column(modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,){
            CommonTopAppBar(stringResource(R.string.contact_us), null)
            // The list passed to BackupExporter.register is rendered here in the same order.
            SettingsListView(
            list = settingItems,
            modifier = Modifier.padding(top = 14.dp))
    }
}
