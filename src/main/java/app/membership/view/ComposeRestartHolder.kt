/*
 * Restart callback for two composables: actionType 0 re-runs MembershipPurchaseView and any other
 * value re-runs MembershipScreen, each with the captured data and click handler.
 */
package app.membership.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.purchase.ProductBatch

class ComposeRestartHolder(private val data: ProductBatch, private val onClick: (String?) -> Unit, private val flags: Int, private val actionType: Int) : (Composer, Int) -> Unit {
  override fun invoke(p1: Composer, p2: Int) {
    when (actionType) {
      // The incoming int is ignored, and the stored flags are passed again with bit 1 set.
      0 -> MembershipPurchaseView(data, onClick, p1, updateChangedFlags(flags or 1))
      else -> MembershipScreen(data, onClick, p1, updateChangedFlags(flags or 1))
    }
  }
}
