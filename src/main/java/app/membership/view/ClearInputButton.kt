package app.membership.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

@Composable
fun ClearInputButton(state: MutableState<TextFieldValue>, onValueChange: (TextFieldValue) -> Unit) {
  val text = state.value.text
  // The button is shown only while there is text to clear.
  if (text.isNotEmpty()) {
    IconButton(
      // Through the field's own change handler, so the code and its valid flag are emptied too.
      onClick = { onValueChange(TextFieldValue("")) },
      modifier = Modifier.size(32.dp),
      content = RedemptionDialogSingletons.clearIcon
    )
  }
}
