/*
 * Wraps Material3's ModalBottomSheet with fixed styling: 16dp top corners, no tonal elevation and
 * a 40% black scrim. Its default sheet state skips the partially expanded stop. The height either
 * wraps the content or is fixed, and a dismiss request first hides the sheet through its state
 * before calling the caller's callback.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object EasyBottomSheet {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(
        onDismissRequest: () -> Unit,
        modifier: Modifier = Modifier,
        maxHeightDp: Dp? = null,
        wrapHeight: Boolean = false,
        sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        coroutineScope: CoroutineScope = rememberCoroutineScope(),
        dragHandle: (@Composable () -> Unit)? = { EasyBottomSheetLambda2() },
        content: @Composable ColumnScope.() -> Unit
    ) {
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        // Without an explicit height the sheet takes 95% of the screen height
        val sheetModifier = if (wrapHeight) {
            modifier.wrapContentHeight()
        } else {
            // maxHeightDp becomes a fixed height, not a cap; for example, an 800dp tall screen
            // with no maxHeightDp gives 760dp.
            modifier.height(maxHeightDp ?: (screenHeightDp * 0.95f).dp)
        }
        // invokeOnCompletion calls onDismissRequest once the hide job finishes or is cancelled, so
        // the caller removes the sheet only after it has slid away.
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismissRequest() }
            },
            modifier = sheetModifier,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            tonalElevation = 0.dp,
            scrimColor = Color.Black.copy(alpha = 0.4f),
            dragHandle = dragHandle,
            content = content
        )
    }
}
