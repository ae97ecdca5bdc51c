package app.membership.view

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Type 0 writes true and any other type writes false. state.element must hold a
 * MutableState<Boolean?>.
 */
class SetFlagAction(private val actionType: Int, private val state: Ref.ObjectRef<*>) : () -> Unit {
  override fun invoke() {
    when (actionType) {
      0 -> (state.element as MutableState<Boolean?>).value = true
      else -> (state.element as MutableState<Boolean?>).value = false
    }
  }
}
