package app.membership.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.attribution.StateSetterAction

@Composable
fun ClearInputButton(state: MutableState<TextFieldValue>) {
  val text = state.value.text
  // The button is shown only while there is text to clear.
  if (text.isNotEmpty()) {
    IconButton(
      onClick = remember { StateSetterAction(state as MutableState<Any?>, 16) },
      modifier = Modifier.size(32.dp),
      content = RedemptionDialogSingletons.clearIcon
    )
  }
}
