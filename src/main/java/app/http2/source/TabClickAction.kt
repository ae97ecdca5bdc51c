package app.http2.source

/**
 * Click of one item in a row of choices (tabs, options, plans): hands [tab], the item's index, to
 * [onTabSelected]. [order] tells the rows apart and changes nothing here.
 */
class TabClickAction(
    private val tab: Int,
    private val order: Int,
    private val onTabSelected: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() = onTabSelected(tab)
}
