/*
 * Renders the passport screen as a full-size scrolling list of level info, map and region
 * selector, with a monthly report button overlaid at the top end. The PassportViewModel comes from
 * the current ViewModelStoreOwner. Its regionSelection is collected as Compose state, so a change
 * recomposes the screen and shows or hides the button.
 */
package passport.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import monthlyreport.widget.MonthlyReportEntryButton

@Composable
fun PassportScreen() {
    // Fails fast with an error when no ViewModelStoreOwner is in scope, since viewModel needs one
    // to scope the instance.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Owners with a default factory supply their own creation extras; any other owner gets empty
    // extras.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val passportViewModel: PassportViewModel = viewModel<PassportViewModel>(
        viewModelStoreOwner = owner,
        extras = extras
    )
    val regionSelection by passportViewModel.regionSelection.collectAsState()
    Box(modifier = Modifier.fillMaxSize()) {
        // Remembered so the scroll position survives recomposition.
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            content = PassportListContent
        )
        // The monthly report entry is only shown while no region is selected
        if (regionSelection == null) {
            MonthlyReportEntryButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = 18.dp, end = 14.dp
                    )
            )
        }
    }
}
