/*
 * Builds the data clear screen: a scrolling explanation card with a dangerous button, a top bar, a
 * confirmation dialog and a progress spinner, all stacked in one Box. The screen only reads two
 * LiveData flags from DataClearViewModel, the loading flag and the dialog flag, and sends user
 * actions back to it. The button calls tryToDelete with the activity-scoped RecordViewModel, and
 * the dialog's confirm plays a reject haptic before onConfirmDialogOk. Box children draw in
 * declaration order, so the top bar sits above the list.
 */
package app.datamanagement.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.compose.CommonTopAppBar
import app.widget.button.DangerousButton
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import ui.theme.getCardLabel
import ui.theme.getCardTitle
import app.haptic.rememberHaptic
import app.ui.dialog.CommonDialogView
import app.ui.compose.RoundCardWithPadding
import app.ui.compose.VerticalSpacer
import app.utils.ButtonAction

/**
 * 数据清除界面
 */
@Composable
fun DataClearScreen() {
    // RecordViewModel is scoped to the activity by casting the composition's Context to
    // ViewModelStoreOwner; if that Context is not such an owner, the cast throws
    // ClassCastException.
    val vActivity = viewModel<RecordViewModel>(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner,
    )
    // DataClearViewModel is scoped to the nearest ViewModelStoreOwner in the composition, and
    // composing without one fails at once through error().
    val vMain = viewModel<DataClearViewModel>(
        viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    )
    val hapticFeedback = rememberHaptic()
    // Both flags start as false, so before the first emission the dialog is hidden, the button is
    // enabled and no spinner is shown.
    val showConfirmDialog = vMain.showConfirmDialog.observeAsState(false)
    val isMainProcessing = vMain.isLoadingLiveData.observeAsState(false)
    val scrollState = rememberLazyListState()
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The 56dp top content padding starts the card below the top bar that overlays the list,
        // and the trailing 84dp spacer leaves room under the card when scrolled to the end.
        LazyColumn(
            state = scrollState,
            contentPadding = PaddingValues(top = 56.dp),
            content = {
                item { MainContentCardView(isMainProcessing.value == false, onClick = { vMain.tryToDelete(vActivity) }) }
                item { VerticalSpacer(84.dp) }
            }
        )
        // No NavController is passed to the top bar.
        CommonTopAppBar(
            title = stringResource(R.string.data_clear),
            navController = null
        )

        // Visibility follows showConfirmDialog, and dismissing routes to dismissConfirmDialog.
        CommonDialogView(
            showConfirmDialog.value,
            null,
            message = stringResource(R.string.data_clear_confirm),
            confirmText = stringResource(R.string.data_clear_short),
            cancelText = stringResource(R.string.cancel),
            onConfirm = {
                hapticFeedback(ButtonAction.REJECT)
                vMain.onConfirmDialogOk()
            },
            onCancel = vMain::dismissConfirmDialog,
        )

        // The spinner is centred in the Box, and its 56dp top padding pushes it down by the top
        // bar's height.
        if (isMainProcessing.value == true) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 56.dp)
                    .size(56.dp),
                strokeWidth = 14.dp,
                trackColor = MaterialTheme.colorScheme.primaryContainer,
                strokeCap = StrokeCap.Round,
            )
        }
    }
}

/**
 * Stateless card: it shows the two title and description pairs and the tip, and passes enabled and
 * onClick straight to the centred DangerousButton.
 */
@Composable
fun MainContentCardView(enabled: Boolean, onClick: () -> Unit) {
    RoundCardWithPadding(
        content = {
            Text(stringResource(R.string.data_clear_title_1), style = MaterialTheme.typography.getCardTitle())
            Text(
                stringResource(R.string.data_clear_desc_1),
                style = MaterialTheme.typography.getCardLabel(),
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
            )
            Text(
                stringResource(R.string.data_clear_title_2),
                style = MaterialTheme.typography.getCardTitle(),
                modifier = Modifier.padding(top = 14.dp),
            )
            Text(
                stringResource(R.string.data_clear_desc_2),
                style = MaterialTheme.typography.getCardLabel(),
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
            )
            Text(
                stringResource(R.string.data_clear_desc_tip),
                style = MaterialTheme.typography.getCardLabel(),
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
            )
            DangerousButton(
                text = stringResource(R.string.data_clear),
                onClick = onClick,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 14.dp),
                enabled = enabled,
            )
        }
    )
}
