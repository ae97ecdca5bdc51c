/*
 * Restart callback that re-runs FeatureItemView with its captured arguments, passing the stored
 * flags with bit 1 set and ignoring the incoming int.
 */
package app.membership.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposeRestartLambda(private val primary: Int, private val secondary: Int, private val extra: Int, private val flags: Int, private val enabled: Boolean) : (Composer, Int) -> Unit {
  override fun invoke(p1: Composer, p2: Int) {
    FeatureItemView(primary, secondary, enabled, p1, extra, updateChangedFlags(flags or 1))
  }
}
