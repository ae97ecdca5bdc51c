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
import app.settings.widget.SettingsListView
import app.ui.compose.CommonTopAppBar
import backup.BackupExporter
import com.dalvoro.voyagerevealedandroid.R

/**
 * The copy entries carry a detail value and a copy icon. The entries that open a page have no
 * detail and use the open-in-new icon.
 */
@Composable
fun ContactUsScreen() {
    // The list is built during composition because stringResource must be called there. It is
    // rebuilt on every recomposition.
    val settingItems = listOf<SettingsItemData>(
            SettingsItem(
            icon = R.drawable.ic_settings_website,
            action = NavigationAction.OPEN_WEBSITE_FROM_CONTACT,
            description = stringResource(R.string.official_website),
            trailingIcon = R.drawable.ic_open_in_new,),
            SettingsItem(
            icon = R.drawable.ic_contact_book,
            action = NavigationAction.OPEN_XIAOHONGSHU,
            description = stringResource(R.string.contact_us_xhs),
            trailingIcon = R.drawable.ic_open_in_new,),
            SettingsItem(
            icon = R.drawable.ic_contact_at,
            action = NavigationAction.OPEN_WEIBO,
            description = stringResource(R.string.contact_us_weibo),
            trailingIcon = R.drawable.ic_open_in_new,),
            SettingsItem(
            icon = R.drawable.ic_contact_qq,
            action = NavigationAction.COPY_QQ_NUMBER,
            description = stringResource(R.string.contact_us_qq),
            trailingIcon = R.drawable.ic_copy,
            detail = "100000000",),
            SettingsItem(
            icon = R.drawable.ic_contact_mail,
            action = NavigationAction.COPY_EMAIL,
            description = stringResource(R.string.contact_us_email),
            trailingIcon = R.drawable.ic_copy,
            detail = "support@contact.example",))
    // This call runs on every composition pass with the full list, before any of the layout below
    // is emitted.
    BackupExporter.process(settingItems)

            Column(modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,){
            CommonTopAppBar(stringResource(R.string.contact_us), null)
            // The list passed to BackupExporter.process is rendered here in the same order.
            SettingsListView(
            items = settingItems,
            modifier = Modifier.padding(top = 14.dp))
    }
}
