package app.main.compose

import android.app.Activity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.extensions.findActivity
import app.purchase.ProductBatch
import app.membership.view.MembershipWebviewContent
import app.ui.compose.EasyBottomSheet
import membership.MembershipState
import membership2.MembershipEnvQuery
import membership2.ResetDialogFlag
import membership2.membershipSheetContent

/**
 * Drawn over every route: the membership sheet while its open flag (MembershipState.isPremium,
 * set by the settings entry) is on; dismissing it resets the flag. A terms link opens its page in a
 * second sheet above it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppRootOverlay() {
    val showSheet = MembershipState.isPremium.collectAsState()
    if (showSheet.value == true) {
        val activity = LocalContext.current.findActivity() as Activity
        val productState = remember { mutableStateOf(ProductBatch()) }
        // The terms page open above the sheet, none at first.
        val pageState = remember { mutableStateOf("") }
        LaunchedEffect(Unit) { MembershipEnvQuery(activity, productState).invoke() }
        EasyBottomSheet.Content(
            onDismissRequest = ResetDialogFlag,
            content = membershipSheetContent(productState, pageState),
        )
        if (pageState.value.isNotEmpty()) {
            EasyBottomSheet.Content(onDismissRequest = { pageState.value = "" }) { MembershipWebviewContent(pageState.value) }
        }
    }
}
