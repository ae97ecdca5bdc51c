package app.ui.compose

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable

/**
 * Shows only the default Material3 drag handle with its default parameters.
 */
@Composable
fun EasyBottomSheetLambda2(){
    BottomSheetDefaults.DragHandle()
}
