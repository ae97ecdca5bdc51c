package app.http2.source

/**
 * The click on choice [tab] of a row of choices: hands the index to [onTabSelected]. [order] tells
 * the rows apart (1 the bottom bar, 2 the dashboard values, 3 the membership plans).
 */
class TabClickAction(
    private val tab: Int,
    private val order: Int,
    private val onTabSelected: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() = onTabSelected(tab)
}
