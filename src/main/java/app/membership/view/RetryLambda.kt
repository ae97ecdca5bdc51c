/*
 * Restart callback that re-runs FlagStateView with the captured flag and action for any
 * actionType, passing the stored flags with bit 1 set.
 */
package app.membership.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RetryLambda(
  private val flag: Boolean,
  private val action: SetFlagAction,
  private val flags: Int,
  private val actionType: Int
) : (Composer, Int) -> Unit {
  override fun invoke(p1: Composer, p2: Int) {
    when (actionType) {
      0 -> {
        FlagStateView(flag, action, p1, updateChangedFlags(flags or 1))
      }
      else -> {
        FlagStateView(flag, action, p1, updateChangedFlags(flags or 1))
      }
    }
  }
}
