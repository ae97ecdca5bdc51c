/*
 * Stores one content value, an enabled flag, an action and a Modifier, and on invoke passes them
 * to one of four composables chosen by kind. The secondary constructors fix kind to 0 for xg.j_2
 * content and to 3 for ModifierHolder content. Kinds 1 and 2 come only through the primary
 * constructor.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.widget.button.MembershipButton
import modifiers.ModifierContent
import modifiers.ModifierHolder
import monthlyreport.screen.monthlyReportContentView
import report.MonthlyReportData

class SwitchingComposableLambda(
    val content: Any,
    val enabled: Boolean,
    val onAction: Function<*>,
    val modifier: Modifier,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    constructor(content: xg.j_2, modifier: Modifier, enabled: Boolean, onAction: (Any) -> Unit, changed: Int) : this(content, enabled, onAction, modifier, changed, 0)
    constructor(modifier: Modifier, content: ModifierHolder, enabled: Boolean, onAction: (Any) -> Unit, changed: Int) : this(content, enabled, onAction, modifier, changed, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        val updatedFlags = updateChangedFlags(changed or 1)
        // Each branch casts content to the type its target expects, so content of another type
        // fails with a ClassCastException only when invoke runs.
        when (kind) {
            0 -> mainTextSwitch(content as xg.j_2, modifier, enabled, onAction as (Any) -> Unit, composer, updatedFlags)
            1 -> MembershipButton(content as String, enabled, onAction as () -> Unit, modifier, composer, updatedFlags)
            2 -> monthlyReportContentView(content as MonthlyReportData, enabled, onAction as (Any) -> Unit, modifier, composer, updatedFlags)
            else -> ModifierContent.content(modifier, content as ModifierHolder, enabled, onAction as (Any) -> Unit, composer, updatedFlags)
        }
    }
}
