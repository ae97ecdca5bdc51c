package app.membership.view

import androidx.compose.runtime.MutableState

/**
 * Writes actionType (true or false) into state.
 */
class SetFlagAction(private val actionType: Boolean, private val state: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    when (actionType) {
      true -> state.value = true
      else -> state.value = false
    }
  }
}
