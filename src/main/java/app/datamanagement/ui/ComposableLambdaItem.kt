/*
 * Draws one of several cloud backup item bodies, chosen by the integer index fixed at
 * construction, whenever the object is invoked as a composable. The companion holds one prebuilt
 * instance per index from 0 to 6.
 */
package app.datamanagement.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.VerticalSpacer
import com.dalvoro.voyagerevealedandroid.R

/**
 * Shared item bodies for the cloud backup screens; [index] selects which one is drawn.
 */
internal class ComposableLambdaItem(
    private val index: Int,
) {
  @Composable
  operator fun invoke(
    scope: Any
  ) {
    // Any index outside 0 to 5 falls to the danger section, including the 6 used by
    // cloudBackupDangerItem and any negative value.
    when (index) {
      0 -> CloudBackupAdvancedSettingsHeader()
      1 -> Text(
        stringResource(R.string.cloud_backup_server_reset),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
      )
      2 -> CloudBackupFileListHeader()
      3 -> CloudBackupFileListFooter()
      4 -> CloudBackupSectionHeader()
      // Index 5 adds 16 dp of space after the section content, which index 4 does not.
      5 -> {
        CloudBackupSectionContent()
        VerticalSpacer(16.dp)
      }
      else -> CloudBackupDangerSection()
    }
  }
  /**
   * These instances are created once with the companion and reused, so each name depends on its
   * index matching the branch above.
   */
  companion object {
    val cloudBackupAdvancedSettingsItem: ComposableLambdaItem = ComposableLambdaItem(0)
    val cloudBackupResetLabelItem: ComposableLambdaItem = ComposableLambdaItem(1)
    val cloudBackupFileListItem: ComposableLambdaItem = ComposableLambdaItem(2)
    val cloudBackupFileListFooterItem: ComposableLambdaItem = ComposableLambdaItem(3)
    val cloudBackupSectionItem: ComposableLambdaItem = ComposableLambdaItem(4)
    val cloudBackupSectionSpacerItem: ComposableLambdaItem = ComposableLambdaItem(5)
    val cloudBackupDangerItem: ComposableLambdaItem = ComposableLambdaItem(6)
  }
}
