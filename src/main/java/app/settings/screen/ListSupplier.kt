/*
 * Returns the list's size for kind 0, otherwise the list itself.
 */
package app.settings.screen

class ListSupplier(
    private val items: List<String>,
    private val kind: Int,
) : Function0<Any> {
    override operator fun invoke(): Any =
        when (kind) {
            0 -> items.size
            else -> items
        }
}
