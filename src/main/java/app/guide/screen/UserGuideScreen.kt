/*
 * Shows a help icon button pinned to the top-end corner below the status bar. Tapping it sets a
 * remembered flag that brings up the guide content. The content picks its view from the dashboard
 * state held in DashboardViewModel, and only the normal layout also gets the recording state from
 * RecordViewModel. Every content view gets a callback that clears the flag to hide the guide
 * again.
 */
package app.guide.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel

import app.utils.pxToDp

import guide.UserGuideDashboardItemView
import guide.ExpandedGuideView
import guide.NormalGuideView

import app.dashboard.widget.SimpleIconButton

import dashboard.DashboardState

@Composable
fun UserGuideContentView(onClick: () -> Unit) {
    // viewModel() returns the existing instance of each type for the current ViewModelStoreOwner,
    // creating one only if none exists, so this state is shared with other composables under that
    // owner.
    val recordViewModel: RecordViewModel = viewModel()
    val viewModel: DashboardViewModel = viewModel()
    // Reads false until the LiveData emits a value.
    val isRecording by recordViewModel.isRecording.observeAsState(false)
    // NORMAL is the starting value, so the normal guide shows until the flow emits.
    val dashboardState by viewModel.dashboardState.collectAsState(DashboardState.NORMAL)

    // NORMAL and EXPANDED have their own guide views, and every other dashboard state goes to
    // UserGuideDashboardItemView.
    when(dashboardState){
        DashboardState.NORMAL -> {
            NormalGuideView.normalGuideView(isRecording,onClick)
        }
        DashboardState.EXPANDED -> {
            ExpandedGuideView.expandedGuideView(onClick)
        }
        else -> {
            UserGuideDashboardItemView(dashboardState =dashboardState,onClick)
        }
    }
}

@Composable
fun UserGuideEntryView(modifier: Modifier,onClick: () -> Unit) {
    val density = LocalDensity.current
    // The status bar inset comes in pixels and is converted to dp. For example, a 24 dp inset
    // gives a top padding of 44 + 8 + 24 = 76 dp.
    val paddingValue = pxToDp(WindowInsets.statusBars.getTop(density))
    Row(
        modifier = modifier
            .padding(
                top = 44.dp + (8.dp + paddingValue),
                end = 14.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ){
        SimpleIconButton(R.drawable.ic_help,R.string.user_guide,onClick)
    }
}

@Composable
fun UserGuideScreen() {
    // remember keeps the flag across recompositions but not across activity recreation, so the
    // guide closes on a configuration change.
    var isUserGuideVisible by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        // The entry button is drawn first so the guide content, drawn after it in the Box, stacks
        // on top of it.
        UserGuideEntryView(Modifier.align(Alignment.TopEnd)
        ) {
            isUserGuideVisible = true
        }
        if (isUserGuideVisible){
            // Clearing the flag removes the content from composition.
            UserGuideContentView { isUserGuideVisible = false}
        }
    }
}
