/*
 * Callback that clears the premium flag in MembershipState.
 */
package membership2

import membership.MembershipState

object ResetDialogFlag : () -> Unit {
    override fun invoke() {
        MembershipState.isPremium.value = false
    }
}
