package app.datamanagement.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.widget.button.MembershipButton
import com.dalvoro.voyagerevealedandroid.R
import model.ImportType
import ui.theme.getCardLabel
import ui.theme.getCardTitle

/**
 * Card body that shows the title and description for the chosen import type,
 * plus a button to pick a file (not shown for cloud imports).
 */
class ImportFileContent(
    val fileType: ImportType,
    val hasSelectedFile: Boolean,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
) {
  @Composable
  operator fun invoke(
    scope: ColumnScope
  ) {
    // Exhaustive over ImportType, so a new type will not compile until it gets a title here and a
    // description below. DRAW_TRACE yields an empty title, but the Text is still laid out.
    val title = when (fileType) {
      ImportType.FOG_MACHINE -> stringResource(R.string.select_fog_machine_file)
      ImportType.LIFETIME_FOOTPRINTS -> stringResource(R.string.select_lifetime_footprints_file)
      ImportType.LING_GAN -> stringResource(R.string.select_ling_gan_file)
      ImportType.GPX -> stringResource(R.string.select_gpx_file)
      ImportType.KML -> stringResource(R.string.select_kml_file)
      ImportType.CSV -> stringResource(R.string.select_csv_file)
      ImportType.VOYAGE_REVEALED -> stringResource(R.string.select_voyage_revealed_file)
      ImportType.VOYAGE_REVEALED_CLOUD -> stringResource(R.string.select_voyage_revealed_cloud_file)
      ImportType.DRAW_TRACE -> ""
    }
    Text(title, style = MaterialTheme.typography.getCardTitle())
    val string = when (fileType) {
      ImportType.FOG_MACHINE -> stringResource(R.string.select_fog_machine_file_desc)
      ImportType.LIFETIME_FOOTPRINTS -> stringResource(R.string.select_lifetime_footprints_file_desc)
      ImportType.LING_GAN -> stringResource(R.string.select_ling_gan_file_desc)
      // Only the GPX, KML and CSV descriptions take a format argument (20); the other description
      // strings are read without one.
      ImportType.GPX -> stringResource(R.string.select_gpx_file_desc, 20)
      ImportType.KML -> stringResource(R.string.select_kml_file_desc, 20)
      ImportType.CSV -> stringResource(R.string.select_csv_file_desc, 20)
      ImportType.VOYAGE_REVEALED -> stringResource(R.string.select_voyage_revealed_file_desc)
      ImportType.VOYAGE_REVEALED_CLOUD -> stringResource(R.string.select_voyage_revealed_cloud_file_desc)
      ImportType.DRAW_TRACE -> ""
    }
    // The 14dp top padding separates the description from the title.
    Text(
      string,
      modifier = Modifier.padding(top = 14.dp).fillMaxWidth(),
      style = MaterialTheme.typography.getCardLabel()
    )
    // Cloud imports stop after the text, so hasSelectedFile, isEnabled and onClick have no effect
    // for them. DRAW_TRACE still gets the button.
    if (fileType == ImportType.VOYAGE_REVEALED_CLOUD) {
      return
    } else {
      MembershipButton(
      text = stringResource(if (hasSelectedFile) R.string.reselect else R.string.select_file),
      enabled = isEnabled,
      onClick = onClick,
      modifier = with(scope) { Modifier.align(Alignment.CenterHorizontally) }.padding(top = 14.dp),
    )
      return
    }
  }
}
