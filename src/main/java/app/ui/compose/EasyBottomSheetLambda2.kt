/*
 * Draws the default Material 3 bottom-sheet drag handle, with no parameters.
 */
package app.ui.compose

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EasyBottomSheetLambda2(){
    BottomSheetDefaults.DragHandle()
}
