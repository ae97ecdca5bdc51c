package app.level

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.viewmodel.compose.viewModel
import app.locale.LocaleLocal
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel

/**
 * The passport's first item: the selected region's title and area (or the passport's), its level
 * and revealed area (or the zone's, or the user's), and its flag or province name in the top end
 * corner, where the monthly report button stands while no region is selected.
 */
@Composable
fun LevelInfoView() {
    val viewModel: PassportViewModel = viewModel()
    val zoneSelection by viewModel.zoneSelection.collectAsState()
    val regionSelection by viewModel.regionSelection.collectAsState()
    Box {
        Column {
            PassportInfoHeaderView(regionSelection, LocaleLocal.current.language == "zh")
            PassportInfoLevelView(zoneSelection, regionSelection)
        }
        // Drawn last, over the header's background.
        PassportInfoFlagView(
            regionSelection,
            LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
        )
    }
}
